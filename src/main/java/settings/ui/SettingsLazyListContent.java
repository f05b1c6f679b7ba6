/*
 * Fills the settings LazyColumn with eight items in a fixed order: a header followed by its group,
 * for languages, translation service, tools and about. Headers come from the shared
 * ComposableSingletons wrappers. Each group wrapper is created anew on every invoke with true as
 * the second R.a_2 argument and captures the states, flags, context and action held here. Every
 * item is added through t.g_2.S with null and 3 as the other arguments.
 */
package settings.ui;

import kotlin.Unit;

import J.c0_2;

import android.content.Context;

import settings.groups.TokenGroupContent;
import kotlin.jvm.internal.Intrinsics;

/**
 * All fields are final and only forwarded. The language flags go to the kind-1
 * SettingsGroupContent and the key and URL flags to the kind-3 one. tokenGroupState goes to
 * TokenGroupContent, and context with aboutItemAction to AboutGroupContent.
 */
public final class SettingsLazyListContent implements kotlin.jvm.functions.Function1 {
    public final c0_2 settingsState;
    public final c0_2 sourceLanguageFlag;
    public final c0_2 targetLanguageFlag;
    public final c0_2 apiKeyFlag;
    public final c0_2 apiUrlFlag;
    public final c0_2 tokenGroupState;
    public final Context context;
    public final kotlin.jvm.functions.Function0 aboutItemAction;

    /**
     * The parameter order differs from the field order: aboutItemAction comes before context here.
     */
    public SettingsLazyListContent(c0_2 settingsState, c0_2 sourceLanguageFlag, c0_2 targetLanguageFlag, c0_2 apiKeyFlag, c0_2 apiUrlFlag, c0_2 tokenGroupState, kotlin.jvm.functions.Function0 aboutItemAction, Context context) {
        this.settingsState = settingsState;
        this.sourceLanguageFlag = sourceLanguageFlag;
        this.targetLanguageFlag = targetLanguageFlag;
        this.apiKeyFlag = apiKeyFlag;
        this.apiUrlFlag = apiUrlFlag;
        this.tokenGroupState = tokenGroupState;
        this.context = context;
        this.aboutItemAction = aboutItemAction;
    }

    @Override
    public final Object invoke(Object obj) {
        t.g_2 lazyListScope = (t.g_2) obj;
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
        t.g_2.S(lazyListScope, null, ComposableSingletons.lambda_12, 3);
        // Kind 1 makes the item wrap a kind-0 group built from the same three states. That is how
        // the source and target flags reach their FlagUpdater handlers.
        SettingsGroupContent settingsGroupContent = new SettingsGroupContent(settingsState, sourceLanguageFlag, targetLanguageFlag, 1);
        t.g_2.S(lazyListScope, null, new R.a_2(1130384432, true, settingsGroupContent), 3);
        t.g_2.S(lazyListScope, null, ComposableSingletons.lambda_13, 3);
        // Kind 3 wraps a kind-2 group, so apiKeyFlag drives the key row and apiUrlFlag the URL
        // row.
        SettingsGroupContent settingsGroupContent2 = new SettingsGroupContent(settingsState, apiKeyFlag, apiUrlFlag, 3);
        t.g_2.S(lazyListScope, null, new R.a_2(-1629186194, true, settingsGroupContent2), 3);
        t.g_2.S(lazyListScope, null, ComposableSingletons.lambda_14, 3);
        TokenGroupContent tokenGroupContent = new TokenGroupContent(tokenGroupState, 2);
        t.g_2.S(lazyListScope, null, new R.a_2(-93789524, true, tokenGroupContent), 3);
        t.g_2.S(lazyListScope, null, ComposableSingletons.lambda_15, 3);
        // Kind 1 sends AboutGroupContent into its wrapping branch, which builds the kind-0 rows
        // inside SettingsGroup.
        AboutGroupContent aboutGroupContent = new AboutGroupContent(context, aboutItemAction, 1);
        t.g_2.S(lazyListScope, null, new R.a_2(1441607146, true, aboutGroupContent), 3);
        return Unit.INSTANCE;
    }
}
