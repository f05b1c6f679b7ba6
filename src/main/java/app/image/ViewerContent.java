/*
 * Draws a row, spaced by 8, holding a back button that runs $onBack. When the item's errorKind is
 * AUTH, it adds a second button that runs $onShowAuthPrompt. Both buttons take their icons from
 * static fields on ViewerScreenKt, and only the back button gets colours built from the value read
 * through G.O_2.a.
 */
package app.image;

import app.translation.ImageRecord;
import app.ocr.ErrorKind;

import G.M_2;
import G.S0_2;

import J.U0_2;
import J.n0_2;
import J.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import s.O_2;
import s.T_2;
import s.U_2;

public final class ViewerContent implements Function2 {
    public final ImageRecord $item;
    public final Function0 $onBack;
    public final Function0 $onShowAuthPrompt;

    /**
     * The constructor takes the back action, the item, then the auth-prompt action, which differs
     * from the field order.
     */
    public ViewerContent(Function0 action, ImageRecord item, Function0 action2) {
        this.$onBack = action;
        this.$item = item;
        this.$onShowAuthPrompt = action2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final p_2 composer = (p_2) obj;
        // When the low two bits of the second argument equal 2 (for example 6 & 3 = 2) and
        // composer.x() returns true, only composer.L() runs and nothing is drawn in this call.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
            composer.L();
        } else {
            s.d_2 rowMeasureBlock = s.m_2.a;
            final s.j_2 spacing = new s.j_2(8);
            final V.n_2 modifierCompanion = V.n_2.a;
            final U_2 rowPolicy = T_2.a(spacing, V.b_2.m, composer, 6);
            final int i = composer.P;
            final n0_2 localMap = composer.m();
            final V.q materializeModifier = V.a_2.d(composer, modifierCompanion);
            u0.j_2.c.getClass();
            final u0.n_2 nodeFactory = u0.i_2.b;
            composer.U();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            J.d_2.Q(composer, u0.i_2.e, rowPolicy);
            J.d_2.Q(composer, u0.i_2.d, localMap);
            final u0.h_2 compositeKeyHash = u0.i_2.f;
            if (composer.O || !Intrinsics.areEqual(composer.G(), i)) {
                D.m_2.l(i, composer, i, compositeKeyHash);
            }
            J.d_2.Q(composer, u0.i_2.c, materializeModifier);
            O_2 defaults = G.B_2.a;
            U0_2 colorLocal = G.O_2.a;
            // The composer.k result for colorLocal is read twice, and its a and b fields go to
            // G.B_2.a.
            G.A_2 colors = G.B_2.a(((M_2) composer.k(colorLocal)).a, ((M_2) composer.k(colorLocal)).b, composer);
            R.a_2 backIcon = ViewerScreenKt.backIcon;
            S0_2.b(this.$onBack, null, false, null, colors, null, null, null, null, backIcon, composer, 805306368, 494);
            // Q(-1529242197) and the p(false) after the if bracket the conditional auth button, so
            // both calls run whether or not the button is shown.
            composer.Q(-1529242197);
            // The auth prompt button only appears when the item failed for an auth reason.
            if (this.$item.errorKind == ErrorKind.AUTH) {
                R.a_2 authIcon = ViewerScreenKt.authIcon;
                S0_2.j(this.$onShowAuthPrompt, null, false, null, null, null, null, null, null, authIcon, composer, 805306368, 510);
            }
            composer.p(false);
            composer.p(true);
        }
        return Unit.INSTANCE;
    }
}
