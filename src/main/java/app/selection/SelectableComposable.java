/*
 * Lambda over a Modifier, a Composer and a change mask that returns the Modifier built by
 * androidx.compose.foundation.selection.b_2.a from the captured selected, enabled, role and
 * onClick values. It first reads the current Indication from the composer. An r.j_2 interaction
 * source is supplied only when that indication is not an IndicationNodeFactory, and it is kept in
 * the composer's remembered slot across recompositions. The change mask is unboxed but otherwise
 * unused.
 */
package app.selection;

import J.l_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import indication.Indication;
import indication.IndicationNodeFactory;

import kotlin.jvm.internal.Lambda;

import runtime.Composer;

import semantics.Role;

import ui.Modifier;

public final class SelectableComposable extends Lambda implements Function3 {
    public final boolean selected;
    public final Role role;
    public final Function0 onClick;
    public final boolean enabled;

    public SelectableComposable(boolean selected, boolean enabled, Role role, Function0 onClick) {
        super(3);
        this.selected = selected;
        this.enabled = enabled;
        this.role = role;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object modifier, Object composerArg, Object changed) {
        Modifier composed = (Modifier) modifier;
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        // Each Q call is closed by a later p(false): this outer one at the end, and an inner one
        // in each branch. Keep that pairing when changing the branches.
        composer.Q(-2124609672);
        Indication indication = (Indication) composer.consume(androidx.compose.foundation.f_2.a);
        r.j_2 mutableInteractionSource;
        // A node-factory indication needs no remembered interaction source
        if (indication instanceof IndicationNodeFactory) {
            composer.Q(-1412264498);
            composer.p(false);
            mutableInteractionSource = null;
        } else {
            composer.Q(-1412156525);
            Object remembered = composer.rememberedValue();
            // A new r.j_2 is created only when the remembered slot returns l_2.a; otherwise the
            // stored instance is reused.
            if (remembered == l_2.a) {
                remembered = new r.j_2();
                composer.updateRememberedValue(remembered);
            }
            mutableInteractionSource = (r.j_2) remembered;
            composer.p(false);
        }
        Modifier selectable = androidx.compose.foundation.selection.b_2.a(this.selected, mutableInteractionSource, indication, this.enabled, this.role, this.onClick);
        composer.p(false);
        return selectable;
    }
}
