/*
 * Builds the about section of the settings list as a Function3 that switches on kind. Any kind
 * other than 0 (SettingsLazyListContent passes 1) builds a new kind-0 instance with the same
 * context and action, passes it through R.f_2.b, and hands the result to
 * SettingsComponents.SettingsGroup. Kind 0 emits the rows themselves: a version line, a
 * source-code item and a feedback item whose click handlers are ContextTapAction objects kept in
 * the composer, and a privacy-policy item that uses the stored action directly. Each path returns
 * Unit.INSTANCE, including the composer.L() path that emits nothing.
 */
package settings.ui;

import kotlin.Unit;

import J.W_2;
import J.p_2;

import android.content.Context;

import s.y_2;

import settings.components.SettingsComponents;
import settings.groups.ContextTapAction;
import kotlin.jvm.internal.Intrinsics;
import io.github.sfzhou.lingotrail.R.drawable;
import io.github.sfzhou.lingotrail.R.string;

/**
 * Fields are final and set once by the constructor. Kind picks the branch in invoke, and the cast
 * of obj depends on it: kind 0 expects a y_2 and every other kind a t.c_2. A mismatch throws
 * ClassCastException before any row is emitted.
 */
public final class AboutGroupContent implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final Context context;
    public final kotlin.jvm.functions.Function0 action;

    public AboutGroupContent(Context context, kotlin.jvm.functions.Function0 action, int kind) {
        this.kind = kind;
        this.context = context;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        p_2 composer = (p_2) obj2;
        // The third argument arrives boxed as a Number. Only the bits in mask 17 (values 1 and 16)
        // are tested below.
        int intValue = ((Number) obj3).intValue();
        switch (this.kind) {
            case 0: {
                y_2 columnScope = (y_2) obj;
                Intrinsics.checkNotNullParameter(columnScope, "$this$SettingsGroup");
                // Rows are emitted unless the masked value is exactly 16 and composer.x() is true.
                // For example, intValue 16 gives 16 & 17 = 16, so the result rests on
                // composer.x(). intValue 17 gives 17, so rows are always emitted.
                if ((intValue & 17) != 16 || !composer.x()) {
                    // The version shown is the hard-coded literal "1.1.0" passed here.
                    SettingsComponents.SettingsInfoText(Y0.i_2.H(string.version, composer), "1.1.0", composer, 48);
                    SettingsComponents.SettingsDivider(0, composer);
                    String firstTitle = Y0.i_2.H(string.source_code, composer);
                    Integer firstIcon = drawable.ic_open_in_new;
                    composer.Q(-1020603461);
                    Context context = this.context;
                    // The handler is rebuilt only when composer.h(context) returns true or G()
                    // returns the J.l_2.a value. Otherwise the object stored earlier through a0 is
                    // reused.
                    boolean changed = composer.h(context);
                    Object rememberedValue = composer.G();
                    W_2 empty = J.l_2.a;
                    if (changed || rememberedValue == empty) {
                        // ContextTapAction gets 1 for the source-code row and 2 for the feedback
                        // row. The context and this int are all that set the two handlers apart.
                        rememberedValue = new ContextTapAction(context, 1);
                        composer.a0(rememberedValue);
                    }
                    kotlin.jvm.functions.Function0 onFirstClick = (kotlin.jvm.functions.Function0) rememberedValue;
                    composer.p(false);
                    SettingsComponents.SettingsItem(firstTitle, null, null, null, firstIcon, false, false, false, onFirstClick, composer, 1572864, 174);
                    SettingsComponents.SettingsDivider(0, composer);
                    String secondTitle = Y0.i_2.H(string.feedback, composer);
                    Integer secondIcon = drawable.ic_feedback;
                    composer.Q(-1020592846);
                    // The feedback row runs its own h(context) test, so each cached handler is
                    // checked for change separately.
                    boolean changed2 = composer.h(context);
                    Object rememberedValue2 = composer.G();
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new ContextTapAction(context, 2);
                        composer.a0(rememberedValue2);
                    }
                    kotlin.jvm.functions.Function0 onSecondClick = (kotlin.jvm.functions.Function0) rememberedValue2;
                    composer.p(false);
                    SettingsComponents.SettingsItem(secondTitle, null, null, null, secondIcon, false, false, false, onSecondClick, composer, 1572864, 174);
                    SettingsComponents.SettingsDivider(0, composer);
                    // The privacy-policy row passes action as given, with no remembered wrapper.
                    // It passes 0 and 238 where the other two items pass 1572864 and 174.
                    SettingsComponents.SettingsItem(Y0.i_2.H(string.privacy_policy, composer), null, null, null, drawable.ic_lock, false, false, false, action, composer, 0, 238);
                    return Unit.INSTANCE;
                }
                // This is reached only when the masked value is 16 and composer.x() is true. No
                // rows are emitted, and control falls through to the final return.
                composer.L();
                break;
            }
            default: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((intValue & 17) != 16 || !composer.x()) {
                    // A new kind-0 AboutGroupContent is built on every call. R.f_2.b receives it
                    // with the key 2070282026, and its result becomes the content argument of
                    // SettingsGroup.
                    SettingsComponents.SettingsGroup(null, R.f_2.b(2070282026, new AboutGroupContent(this.context, action, 0), composer), composer, 48);
                    return Unit.INSTANCE;
                }
                composer.L();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
