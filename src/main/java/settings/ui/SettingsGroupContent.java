/*
 * Emits the rows of the language and translation-service settings groups and the two items of a
 * dropdown menu, chosen by kind. Kinds 1 and 3 build a fresh inner instance of kind 0 or 2 from
 * their own state, primary and secondary, and pass it through R.f_2.b into SettingsGroup. Kinds 0
 * and 2 read the current TranslationSettings from state on every call. They create each
 * FlagUpdater handler only when G() returns the J.l_2.a value, with no change test on primary or
 * secondary. The dropdown branch does test its actions with composer.f and rebuilds its
 * DismissAction handlers when that test is true.
 */
package settings.ui;

import G.r_2;

import kotlin.Unit;

import J.T0_2;
import J.W_2;
import J.c0_2;
import J.p_2;

import app.image.DismissAction;
import app.image.ImageMenu;
import app.navigation.FlagUpdater;
import app.translation.Language;
import app.translation.TranslationSettings;

import kotlin.text.StringsKt;

import s.y_2;

import settings.components.SettingsComponents;
import kotlin.jvm.internal.Intrinsics;
import io.github.sfzhou.lingotrail.R.drawable;
import io.github.sfzhou.lingotrail.R.string;

/**
 * Group rows picked by kind. Kinds 1 and 3 wrap kinds 0 and 2 in SettingsGroup, and kind 4 and
 * above take the dropdown branch. For kinds 0–3, primary and secondary are c0_2 flags; for kind 4
 * they are kotlin.jvm.functions.Function0 actions. The casts below depend on that.
 */
public final class SettingsGroupContent implements kotlin.jvm.functions.Function3 {

    /**
     * The three-argument constructor always sets kind to 4. The four-argument one stores whatever
     * int it is given.
     */
    public final int kind;
    /**
     * For kinds 0 to 3, getValue() on this state is cast to TranslationSettings. For kind 4, the
     * same state is handed to both DismissAction objects.
     */
    public final c0_2 state;
    /**
     * Declared as Object so it can hold a c0_2 flag or a Function0 action. Kinds 0 and 2 wrap it
     * in the first row's FlagUpdater, and kind 4 uses it for the delete item.
     */
    public final Object primary;
    /**
     * Kinds 0 and 2 wrap this in the second row's FlagUpdater, and kind 4 uses it for the share
     * item.
     */
    public final Object secondary;

    /**
     * A kind above 3 passed here also reaches the default branch. There the stored c0_2 values
     * would be cast to Function0.
     */
    public SettingsGroupContent(c0_2 state, c0_2 primary, c0_2 secondary, int kind) {
        this.kind = kind;
        this.state = state;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind is fixed to 4, which falls to the default branch. This is the only constructor that
     * stores kotlin.jvm.functions.Function0 values in primary and secondary.
     */
    public SettingsGroupContent(kotlin.jvm.functions.Function0 primary, kotlin.jvm.functions.Function0 secondary, c0_2 state) {
        this.kind = 4;
        this.primary = primary;
        this.secondary = secondary;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        p_2 composer = (p_2) obj2;
        int intValue = ((Number) obj3).intValue();
        switch (this.kind) {
            case 0: {
                y_2 columnScope = (y_2) obj;
                Intrinsics.checkNotNullParameter(columnScope, "$this$SettingsGroup");
                // Same gate as the other branches. For intValue 1 the mask gives 1, not 16, so the
                // rows are emitted without consulting composer.x().
                if ((intValue & 17) != 16 || !composer.x()) {
                    String sourceTitle = Y0.i_2.H(string.translate_from, composer);
                    T0_2 settings = this.state;
                    // displayName is called on sourceLanguage without a null check, unlike
                    // targetLanguage below.
                    String sourceName = Language.displayName(((TranslationSettings) settings.getValue()).sourceLanguage);
                    Integer sourceIcon = drawable.ic_translate;
                    composer.Q(-1020702923);
                    Object sourceClick = composer.G();
                    W_2 empty = J.l_2.a;
                    if (sourceClick == empty) {
                        // Each row's FlagUpdater gets its own code. Source uses 20, target 21, key
                        // 22 and URL 23, each paired with the flag field used for that row.
                        sourceClick = new FlagUpdater((c0_2) this.primary, 20);
                        composer.a0(sourceClick);
                    }
                    kotlin.jvm.functions.Function0 onSourceClick = (kotlin.jvm.functions.Function0) sourceClick;
                    composer.p(false);
                    // The source row puts the language name in the fourth argument and null in the
                    // third. The target row fills the third argument with its summary text.
                    SettingsComponents.SettingsItem(sourceTitle, null, null, sourceName, sourceIcon, false, false, false, onSourceClick, composer, 100663296, 230);
                    SettingsComponents.SettingsDivider(0, composer);
                    String targetTitle = Y0.i_2.H(string.target_language, composer);
                    String targetDescription = Y0.i_2.H(string.target_language_summary, composer);
                    Language targetLanguage = ((TranslationSettings) settings.getValue()).targetLanguage;
                    String targetName;
                    // targetLanguage may be null. In that case displayName is skipped and
                    // targetName stays null.
                    if (targetLanguage != null) {
                        targetName = Language.displayName(targetLanguage);
                    } else {
                        targetName = null;
                    }
                    composer.Q(-1020692949);
                    // With no target language, targetName is null and the row shows the
                    // string.target_language_unset text. Otherwise it shows the display name.
                    String targetValue = targetName == null ? Y0.i_2.H(string.target_language_unset, composer) : targetName;
                    composer.p(false);
                    Integer targetIcon = drawable.ic_language;
                    composer.Q(-1020686117);
                    Object targetClick = composer.G();
                    if (targetClick == empty) {
                        targetClick = new FlagUpdater((c0_2) this.secondary, 21);
                        composer.a0(targetClick);
                    }
                    kotlin.jvm.functions.Function0 onTargetClick = (kotlin.jvm.functions.Function0) targetClick;
                    composer.p(false);
                    SettingsComponents.SettingsItem(targetTitle, null, targetDescription, targetValue, targetIcon, false, false, false, onTargetClick, composer, 100663296, 226);
                    return Unit.INSTANCE;
                }
                composer.L();
                break;
            }
            case 1: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((intValue & 17) != 16 || !composer.x()) {
                    SettingsComponents.SettingsGroup(null, R.f_2.b(1759059312, new SettingsGroupContent(this.state, (c0_2) this.primary, (c0_2) this.secondary, 0), composer), composer, 48);
                    return Unit.INSTANCE;
                }
                composer.L();
                break;
            }
            case 2: {
                y_2 columnScope = (y_2) obj;
                Intrinsics.checkNotNullParameter(columnScope, "$this$SettingsGroup");
                if ((intValue & 17) != 16 || !composer.x()) {
                    String keyTitle = Y0.i_2.H(string.api_key, composer);
                    composer.Q(-1020673550);
                    T0_2 settings = this.state;
                    String maskedKey;
                    // An empty or whitespace-only apiKey takes the else branch and shows the
                    // api_key_not_set text.
                    if (!StringsKt.isBlank(((TranslationSettings) settings.getValue()).apiKey)) {
                        // Only the last four characters of the key are shown
                        String apiKey = ((TranslationSettings) settings.getValue()).apiKey;
                        Intrinsics.checkNotNullParameter(apiKey, "<this>");
                        int length = apiKey.length();
                        // The start index is length minus the smaller of 4 and length, so short
                        // keys are shown whole. For example, "abcdefgh" gives start 4 and "efgh",
                        // while "ab" gives start 0 and "ab".
                        String substring = apiKey.substring(length - (4 > length ? length : 4));
                        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                        // The prefix is always four bullets whatever the key length. A
                        // 20-character key and a 5-character key therefore differ only in their
                        // last four characters.
                        maskedKey = "••••".concat(substring);
                    } else {
                        // Used when StringsKt.isBlank(apiKey) is true.
                        maskedKey = Y0.i_2.H(string.api_key_not_set, composer);
                    }
                    composer.p(false);
                    Integer keyIcon = drawable.ic_key;
                    composer.Q(-1020663693);
                    Object keyClick = composer.G();
                    W_2 empty = J.l_2.a;
                    if (keyClick == empty) {
                        keyClick = new FlagUpdater((c0_2) this.primary, 22);
                        composer.a0(keyClick);
                    }
                    kotlin.jvm.functions.Function0 onKeyClick = (kotlin.jvm.functions.Function0) keyClick;
                    composer.p(false);
                    SettingsComponents.SettingsItem(keyTitle, null, null, maskedKey, keyIcon, false, false, false, onKeyClick, composer, 100663296, 230);
                    SettingsComponents.SettingsDivider(0, composer);
                    String urlTitle = Y0.i_2.H(string.api_url, composer);
                    String url = StringsKt.removePrefix(StringsKt.removePrefix(((TranslationSettings) settings.getValue()).baseUrl, "https://"), "http://");
                    Integer urlIcon = drawable.ic_dns;
                    composer.Q(-1020649580);
                    Object urlClick = composer.G();
                    if (urlClick == empty) {
                        urlClick = new FlagUpdater((c0_2) this.secondary, 23);
                        composer.a0(urlClick);
                    }
                    kotlin.jvm.functions.Function0 onUrlClick = (kotlin.jvm.functions.Function0) urlClick;
                    composer.p(false);
                    SettingsComponents.SettingsItem(urlTitle, null, null, url, urlIcon, false, false, false, onUrlClick, composer, 100663296, 230);
                    SettingsComponents.SettingsDivider(0, composer);
                    // The model is shown as stored, with no blank check like the key row has.
                    SettingsComponents.SettingsInfoText(Y0.i_2.H(string.model, composer), ((TranslationSettings) settings.getValue()).model, composer, 0);
                    return Unit.INSTANCE;
                }
                composer.L();
                break;
            }
            case 3: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((intValue & 17) != 16 || !composer.x()) {
                    // Mirrors kind 1 but uses inner kind 2 and key -1000511314. Each call builds a
                    // new inner instance.
                    SettingsComponents.SettingsGroup(null, R.f_2.b(-1000511314, new SettingsGroupContent(this.state, (c0_2) this.primary, (c0_2) this.secondary, 2), composer), composer, 48);
                    return Unit.INSTANCE;
                }
                composer.L();
                break;
            }
            default: {
                y_2 columnScope = (y_2) obj;
                Intrinsics.checkNotNullParameter(columnScope, "$this$DropdownMenu");
                if ((intValue & 17) != 16 || !composer.x()) {
                    R.a_2 deleteIcon = ImageMenu.deleteIcon;
                    composer.Q(-116671777);
                    // primary and secondary are cast to Function0 here. This holds only for
                    // instances from the three-argument constructor.
                    kotlin.jvm.functions.Function0 firstAction = (kotlin.jvm.functions.Function0) this.primary;
                    // This handler is rebuilt when composer.f(firstAction) is true, so a different
                    // delete action gets a fresh DismissAction sharing menuState. The trailing int
                    // (0 here, 1 for share) is the only other difference between the two handlers.
                    boolean changed = composer.f(firstAction);
                    Object rememberedValue = composer.G();
                    W_2 empty = J.l_2.a;
                    c0_2 menuState = this.state;
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new DismissAction(firstAction, menuState, 0);
                        composer.a0(rememberedValue);
                    }
                    kotlin.jvm.functions.Function0 onFirstClick = (kotlin.jvm.functions.Function0) rememberedValue;
                    composer.p(false);
                    r_2.b(deleteIcon, onFirstClick, null, ImageMenu.deleteText, null, false, null, null, null, composer, 3078);
                    R.a_2 shareIcon = ImageMenu.shareIcon;
                    composer.Q(-116645414);
                    kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) this.secondary;
                    boolean changed2 = composer.f(secondAction);
                    Object rememberedValue2 = composer.G();
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new DismissAction(secondAction, menuState, 1);
                        composer.a0(rememberedValue2);
                    }
                    kotlin.jvm.functions.Function0 onSecondClick = (kotlin.jvm.functions.Function0) rememberedValue2;
                    composer.p(false);
                    // The share item takes the same arguments as the delete item apart from its
                    // icon, text and handler.
                    r_2.b(shareIcon, onSecondClick, null, ImageMenu.shareText, null, false, null, null, null, composer, 3078);
                    return Unit.INSTANCE;
                }
                // Reached only when the masked value is 16 and composer.x() is true. Neither
                // dropdown item is emitted.
                composer.L();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
