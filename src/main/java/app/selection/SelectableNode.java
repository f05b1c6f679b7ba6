/*
 * Subclass of y_2 that passes every constructor argument straight to it and adds a mutable
 * selected flag, false until set. Its D0 override writes the current selected value into the
 * semantics receiver under SemanticsProperties.A, so the reported value is whatever the flag holds
 * when D0 runs.
 */
package app.selection;

import kotlin.jvm.functions.Function0;

import indication.IndicationNodeFactory;

import n.y_2;

import kotlin.reflect.KProperty;

import semantics.Role;
import semantics.SemanticsProperties;
import semantics.SemanticsPropertiesKt;
import semantics.SemanticsPropertyKey;
import semantics.SemanticsPropertyReceiver;

public final class SelectableNode extends y_2 {
    public boolean selected;

    public SelectableNode(r.j_2 mutableInteractionSource, IndicationNodeFactory indicationNodeFactory, boolean enabled, String label, Role role, Function0 action) {
        super(mutableInteractionSource, indicationNodeFactory, enabled, label, role, action);
    }

    @Override
    public final void D0(SemanticsPropertyReceiver semanticsPropertyReceiver) {
        boolean z = this.selected;
        KProperty[] properties = SemanticsPropertiesKt.a;
        SemanticsPropertyKey key = SemanticsProperties.A;
        KProperty property = SemanticsPropertiesKt.a[19];
        key.a(semanticsPropertyReceiver, z);
    }
}
