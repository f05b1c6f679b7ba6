/*
 * Draws the four section headers of the settings list and a padded column holding the privacy_text
 * string, as shared Function3 singletons chosen by kind. Kinds 0 to 3 each pass one string to
 * SettingsGroupHeader. The default kind builds a column inside the given padding and emits one
 * text. Its text style comes from composer.k(K1_2.a) and its colour from composer.k(O_2.a).
 * ComposableSingletons wraps each singleton once, and SettingsLazyListContent places the four
 * header wrappers before its groups.
 */
package settings.ui;

import D0.K_2;

import G.G1_2;
import G.J1_2;
import G.K1_2;
import G.M_2;
import G.O_2;

import kotlin.Unit;

import J.n0_2;
import J.p_2;

import V.q;

import s.N_2;
import s.v_2;
import s.x_2;

import settings.components.SettingsComponents;
import kotlin.jvm.internal.Intrinsics;
import io.github.sfzhou.lingotrail.R.string;

/**
 * Holds no state beside kind, so the five public instances can be shared. A new instance with kind
 * 4 or above behaves like scaffoldLambda.
 */
public final class SettingsItemLambda implements kotlin.jvm.functions.Function3 {

    public static final SettingsItemLambda languageGroupLambda = new SettingsItemLambda(0);

    public static final SettingsItemLambda versionGroupLambda = new SettingsItemLambda(1);

    public static final SettingsItemLambda settingsGroupLambda = new SettingsItemLambda(2);

    public static final SettingsItemLambda aboutGroupLambda = new SettingsItemLambda(3);

    public static final SettingsItemLambda scaffoldLambda = new SettingsItemLambda(4);

    public final int kind;

    public SettingsItemLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        p_2 composer = (p_2) obj2;
        int intValue = ((Number) obj3).intValue();
        switch (this.kind) {
            case 0: {
                // Kinds 0 to 3 differ only in the string id used for the header title. Each casts
                // obj to t.c_2 and rejects null before drawing.
                t.c_2 lazyItemScope = (t.c_2) obj;
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((intValue & 17) != 16 || !composer.x()) {
                    SettingsComponents.SettingsGroupHeader(Y0.i_2.H(string.section_languages, composer), null, composer, 0);
                    return Unit.INSTANCE;
                }
                composer.L();
                break;
            }
            case 1: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((intValue & 17) != 16 || !composer.x()) {
                    SettingsComponents.SettingsGroupHeader(Y0.i_2.H(string.section_service, composer), null, composer, 0);
                    return Unit.INSTANCE;
                }
                composer.L();
                break;
            }
            case 2: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((intValue & 17) != 16 || !composer.x()) {
                    SettingsComponents.SettingsGroupHeader(Y0.i_2.H(string.section_tools, composer), null, composer, 0);
                    return Unit.INSTANCE;
                }
                composer.L();
                break;
            }
            case 3: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((intValue & 17) != 16 || !composer.x()) {
                    SettingsComponents.SettingsGroupHeader(Y0.i_2.H(string.section_about, composer), null, composer, 0);
                    return Unit.INSTANCE;
                }
                composer.L();
                break;
            }
            default: {
                // Here obj must be an N_2 rather than a list-item scope. A t.c_2 passed to this
                // kind throws ClassCastException.
                N_2 paddingValues = (N_2) obj;
                Intrinsics.checkNotNullParameter(paddingValues, "innerPadding");
                // When the bits in mask 6 are zero, composer.f(paddingValues) decides whether 4 or
                // 2 is OR-ed in. Otherwise intValue is used as is. For example, intValue 0 with f
                // true gives 4.
                int changed = (intValue & 6) == 0 ? intValue | (composer.f(paddingValues) ? 4 : 2) : intValue;
                // This tests mask 0x13 (19) against 18, using the updated value. intValue 16 with
                // f false gives 18, and 18 & 19 = 18, so drawing rests on composer.x(). A value of
                // 4 always draws.
                if ((changed & 0x13) != 18 || !composer.x()) {
                    // Column placed inside the scaffold's inner padding
                    q then = androidx.compose.foundation.layout.a_2.i(s.e_2.e(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.a_2.f(V.n_2.a, paddingValues), 1.0F)), 24, 0.0F, 2);
                    x_2 columnMeasurePolicy = v_2.a(s.m_2.c, V.b_2.p, composer, 0);
                    // compoundKeyHash is read before the node is set up. Below, it is compared
                    // with G() to decide whether D.m_2.l is called.
                    int compoundKeyHash = composer.P;
                    n0_2 currentCompositionLocalMap = composer.m();
                    q materializeModifier = V.a_2.d(composer, then);
                    u0.j_2.c.getClass();
                    u0.n_2 constructor = u0.i_2.b;
                    composer.U();
                    // composer.O chooses between l(constructor) and d0(). The same flag later
                    // forces the D.m_2.l call whatever value is stored.
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.d0();
                    }
                    // The three J.d_2.Q calls pass the measure policy, the local map and the
                    // materialized modifier, each under its own u0.i_2 key. The modifier goes
                    // last, after the hash check.
                    J.d_2.Q(composer, u0.i_2.e, columnMeasurePolicy);
                    J.d_2.Q(composer, u0.i_2.d, currentCompositionLocalMap);
                    u0.h_2 setCompositeKeyHash = u0.i_2.f;
                    if (composer.O || !Intrinsics.areEqual(composer.G(), compoundKeyHash)) {
                        D.m_2.l(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash);
                    }
                    J.d_2.Q(composer, u0.i_2.c, materializeModifier);
                    String stringResource = Y0.i_2.H(string.privacy_text, composer);
                    K_2 textStyle = ((J1_2) composer.k(K1_2.a)).j;
                    G1_2.b(stringResource, null, ((M_2) composer.k(O_2.a)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                    // This p(true) is the only p call in the file. It comes after the text is
                    // emitted inside the column set up since U().
                    composer.p(true);
                    return Unit.INSTANCE;
                }
                composer.L();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
