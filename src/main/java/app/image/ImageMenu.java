package app.image;

import io.github.sfzhou.lingotrail.R.drawable;
import io.github.sfzhou.lingotrail.R.string;

import J.p_2;

import R.a_2;

import app.navigation.AppNavigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable singletons of the viewer's overflow menu and top bar. As the menu's callers pass them,
 * deleteIcon and shareIcon fill a DropdownMenuItem's text slot and deleteText and shareText its
 * leading icon. Content kinds: 0 back arrow, 1 key (auth) icon, 2 "Delete" text, 3 delete icon,
 * 4 "Share" text, 5 share icon, 6 the viewer's "More options" icon.
 */
public final class ImageMenu {
    public static final a_2 deleteIcon = new a_2(-1327482215, false, new Content(2));
    public static final a_2 deleteText = new a_2(1590843162, false, new Content(3));
    public static final a_2 shareIcon = new a_2(-1791205637, false, new Content(4));
    public static final a_2 shareText = new a_2(1127120092, false, new Content(5));

    /** One composable body per kind, called with (composer, changed). */
    public static final class Content implements Function2 {
        public final int kind;

        public Content(int kind) {
            this.kind = kind;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            p_2 composer = (p_2) obj;
            switch (this.kind) {
                case 0:
                    G.l0_2.a(Y.f_2.A(drawable.ic_arrow_back, composer, 0), Y0.i_2.H(string.back, composer), null, 0L, composer, 0, 12);
                    break;
                case 1:
                    G.l0_2.a(Y.f_2.A(drawable.ic_key, composer, 0), Y0.i_2.H(string.api_key, composer), null, 0L, composer, 0, 12);
                    break;
                case 2:
                    AppNavigation.text(composer, Y0.i_2.H(string.delete, composer));
                    break;
                case 3:
                    G.l0_2.a(Y.f_2.A(drawable.ic_delete, composer, 0), null, null, 0L, composer, 48, 12);
                    break;
                case 4:
                    AppNavigation.text(composer, Y0.i_2.H(string.share, composer));
                    break;
                case 5:
                    G.l0_2.a(Y.f_2.A(drawable.ic_share, composer, 0), null, null, 0L, composer, 48, 12);
                    break;
                default:
                    G.l0_2.a(Y.f_2.A(drawable.ic_more_vert, composer, 0), Y0.i_2.H(string.more_options, composer), null, 0L, composer, 0, 12);
                    break;
            }
            return Unit.INSTANCE;
        }
    }
}
