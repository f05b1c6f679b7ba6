package settings.groups;

import app.navigation.FlagUpdater;

import io.github.sfzhou.lingotrail.R.drawable;
import io.github.sfzhou.lingotrail.R.string;

import J.W_2;
import J.c0_2;
import J.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import settings.components.SettingsComponents;

/**
 * The settings' data group. Kind 0 emits its row inside SettingsGroup (a ColumnScope): "Reset
 * settings", whose click sets the state that shows the reset confirmation (FlagUpdater mode 24).
 * Every other kind is the lazy list item (a LazyItemScope) that wraps kind 0 in SettingsGroup.
 */
public final class TokenGroupContent implements Function3 {
    public final c0_2 state;
    public final int kind;

    public TokenGroupContent(c0_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        p_2 composer = (p_2) obj2;
        switch (this.kind) {
            case 0: {
                composer.Q(-1020551029);
                Object resetClick = composer.G();
                W_2 empty = J.l_2.a;
                if (resetClick == empty) {
                    resetClick = new FlagUpdater(this.state, 24);
                    composer.a0(resetClick);
                }
                composer.p(false);
                SettingsComponents.SettingsItem(Y0.i_2.H(string.reset_settings, composer), null, null, null, drawable.ic_restore, true, false, false, (Function0) resetClick, composer, 0, 134);
                break;
            }
            default:
                SettingsComponents.SettingsGroup(null, R.f_2.b(-2108170731, new TokenGroupContent(this.state, 0), composer), composer, 48);
                break;
        }
        return Unit.INSTANCE;
    }
}
