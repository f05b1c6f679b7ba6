/*
 * Holds nine shared R.a_2 wrappers, each built once in the static initializer from one of the
 * singleton SettingsTextLambda or SettingsItemLambda objects. Each wrapper gets a fixed int key
 * and false as the second argument. SettingsLazyListContent reads lambda_12 to lambda_15 as the
 * four section headers of its list. The group items it builds on each call pass true instead.
 */
package settings.ui;

/**
 * Abstract with only static members, so it cannot be instantiated directly. The fields are
 * assigned in declaration order, each pairing one key with one singleton.
 */
public abstract class ComposableSingletons {
    public static final R.a_2 lambda_10;
    public static final R.a_2 lambda_11;
    public static final R.a_2 lambda_12;
    public static final R.a_2 lambda_13;
    public static final R.a_2 lambda_14;
    public static final R.a_2 lambda_15;
    public static final R.a_2 lambda_16;
    public static final R.a_2 lambda_17;
    public static final R.a_2 lambda_18;

    static {
        SettingsTextLambda settingsTextLambda = SettingsTextLambda.headerLambda;
        lambda_10 = new R.a_2(-597826612, false, settingsTextLambda);
        SettingsTextLambda settingsTextLambda2 = SettingsTextLambda.languageLambda;
        // lambda_11 and lambda_17 wrap SettingsTextLambda kinds 1 and 3. Those two kinds draw the
        // same back-arrow icon with the same text.
        lambda_11 = new R.a_2(986290957, false, settingsTextLambda2);
        SettingsItemLambda settingsItemLambda = SettingsItemLambda.languageGroupLambda;
        lambda_12 = new R.a_2(-1702694393, false, settingsItemLambda);
        SettingsItemLambda settingsItemLambda2 = SettingsItemLambda.versionGroupLambda;
        lambda_13 = new R.a_2(-249400881, false, settingsItemLambda2);
        SettingsItemLambda settingsItemLambda3 = SettingsItemLambda.settingsGroupLambda;
        lambda_14 = new R.a_2(1285995789, false, settingsItemLambda3);
        SettingsItemLambda settingsItemLambda4 = SettingsItemLambda.aboutGroupLambda;
        lambda_15 = new R.a_2(-1473574837, false, settingsItemLambda4);
        SettingsTextLambda settingsTextLambda3 = SettingsTextLambda.dropdownLambda;
        lambda_16 = new R.a_2(-1673683265, false, settingsTextLambda3);
        SettingsTextLambda settingsTextLambda4 = SettingsTextLambda.innerPaddingLambda;
        lambda_17 = new R.a_2(801360128, false, settingsTextLambda4);
        SettingsItemLambda settingsItemLambda5 = SettingsItemLambda.scaffoldLambda;
        lambda_18 = new R.a_2(-378289138, false, settingsItemLambda5);
    }
}
