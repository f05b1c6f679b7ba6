package settings.components;

import compose.CompositionRoot;

import static app.navigation.AppNavigation.text;

import J.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The settings screen's building blocks: a group card, its header, a row, a divider and a
 * label/value info line. The trailing ints are the composer's changed flags and, for SettingsItem,
 * the defaults mask (a set bit i means parameter i takes its default).
 */
public final class SettingsComponents {

    /** A card whose rows run inside a column: content is a Function3(ColumnScope, composer, changed). */
    public static void SettingsGroup(V.q modifier, Object content, p_2 composer, int changed) {
        Function2 column = (c, ch) -> ((Function3) content).invoke(s.y_2.a, c, 0);
        CompositionRoot.node(composer, "Group", null, 0, true, null, column);
    }

    /** The section title shown above a group. */
    public static void SettingsGroupHeader(String title, V.q modifier, p_2 composer, int changed) {
        text(composer, title);
    }

    /**
     * A clickable row: icon, title, optional description and current value. destructive (bit 5)
     * and external (bit 7) default to false; showChevron (bit 6) defaults to true, the about links
     * pass false.
     */
    public static void SettingsItem(String title, V.q modifier, String description, String value, Integer icon, boolean destructive, boolean showChevron, boolean external, Function0 onClick, p_2 composer, int changed, int defaults) {
        boolean chevron = (defaults & 64) != 0 || showChevron;
        Function2 row = (c, ch) -> {
            p_2 rowComposer = (p_2) c;
            text(rowComposer, title);
            if (description != null) {
                text(rowComposer, description);
            }
            if (value != null) {
                text(rowComposer, value);
            }
            if (chevron) {
                CompositionRoot.node(rowComposer, "Chevron", null, 0, true, null, null);
            }
            return Unit.INSTANCE;
        };
        CompositionRoot.node(composer, destructive ? "DestructiveItem" : "SettingsItem", null, icon == null ? 0 : icon, true, onClick, row);
    }

    /** A thin line between two rows. */
    public static void SettingsDivider(int changed, p_2 composer) {
        CompositionRoot.node(composer, "Divider", null, 0, true, null, null);
    }

    /** A label with its value on one line, not clickable. */
    public static void SettingsInfoText(String label, String value, p_2 composer, int changed) {
        Function2 line = (c, ch) -> {
            text((p_2) c, label);
            text((p_2) c, value);
            return Unit.INSTANCE;
        };
        CompositionRoot.node(composer, "Info", null, 0, true, null, line);
    }
}
