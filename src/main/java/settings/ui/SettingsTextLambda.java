/*
 * Provides four shared Function2 singletons, chosen by kind, that draw either one title text or a
 * back-arrow icon. Kinds 0 and 2 pass the settings_title or privacy_title string to G1_2.b with
 * 131070 as the last argument. Kinds 1 and 3 pass the ic_arrow_back drawable and the back string
 * to l0_2.a and are otherwise identical. ComposableSingletons wraps each instance once.
 */
package settings.ui;

import G.G1_2;
import G.l0_2;

import kotlin.Unit;

import J.p_2;
import io.github.sfzhou.lingotrail.R.drawable;
import io.github.sfzhou.lingotrail.R.string;

/**
 * Holds no state beside kind. invoke receives only the composer and an int, and its gate tests
 * mask 3 against 2 rather than mask 17 against 16.
 */
public final class SettingsTextLambda implements kotlin.jvm.functions.Function2 {
    public static final SettingsTextLambda headerLambda = new SettingsTextLambda(0);

    public static final SettingsTextLambda languageLambda = new SettingsTextLambda(1);

    public static final SettingsTextLambda dropdownLambda = new SettingsTextLambda(2);

    public static final SettingsTextLambda innerPaddingLambda = new SettingsTextLambda(3);

    public final int kind;

    public SettingsTextLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        // For example, n = 2 gives 2 & 3 = 2, so drawing rests on composer.x(). n = 0 or 3 always
        // draws.
        int n = ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                if ((n & 3) != 2 || !composer.x()) {
                    G1_2.b(
                            Y0.i_2.H(string.settings_title, composer),
                            null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    );
                    return Unit.INSTANCE;
                }
                // Reached only when the masked value is 2 and composer.x() is true. Nothing is
                // drawn.
                composer.L();
                break;
            case 1:
                if ((n & 3) != 2 || !composer.x()) {
                    l0_2.a(
                            Y.f_2.A(drawable.ic_arrow_back, composer, 0),
                            Y0.i_2.H(string.back, composer),
                            null, 0L, composer, 0, 12
                    );
                    return Unit.INSTANCE;
                }
                composer.L();
                break;
            case 2:
                if ((n & 3) != 2 || !composer.x()) {
                    G1_2.b(
                            Y0.i_2.H(string.privacy_title, composer),
                            null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    );
                    return Unit.INSTANCE;
                }
                composer.L();
                break;
            // Kind 3 and any higher value land here, repeating kind 1 exactly.
            default:
                if ((n & 3) != 2 || !composer.x()) {
                    l0_2.a(
                            Y.f_2.A(drawable.ic_arrow_back, composer, 0),
                            Y0.i_2.H(string.back, composer),
                            null, 0L, composer, 0, 12
                    );
                    return Unit.INSTANCE;
                }
                composer.L();
                break;
        }
        return Unit.INSTANCE;
    }
}
