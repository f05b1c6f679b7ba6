/*
 * Zero-argument callbacks that each act on one shared MutableValue, with the action chosen by
 * mode. Mode 0 builds the initial back-stack state from the settings held in the cell. Modes 1, 4,
 * 6 and 7 pop the stack through AppNavigation.navigateBack, mode 2 resets the stack to home, and
 * modes 3, 5 and 8 push settings or privacy. The remaining modes treat the cell as a Boolean flag
 * to set, clear or toggle, and mode 10 writes null. The type of the cell's value therefore depends
 * on the mode, and the caller must pair each mode with a matching cell.
 */
package app.navigation;

import app.translation.TranslationSettings;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import runtime.EqualityPolicies;
import runtime.MutableValue;
import runtime.StateHelpers;

import state.StackSaver;

public final class FlagUpdater implements Function0 {
    public final int mode;
    public final MutableValue state;

    public FlagUpdater(MutableValue state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Object home = HomeRoute.INSTANCE;
        SettingsRoute settings = SettingsRoute.INSTANCE;
        Unit unit = Unit.INSTANCE;
        MutableValue state = this.state;
        switch (this.mode) {
            case 0:
                // Here the cell holds a TranslationSettings rather than a list. The result is a
                // new state holding a one-route stack: onboarding if onboarding is not complete,
                // otherwise home, compared with the STRUCTURAL policy.
                return StateHelpers.mutableStateOf(CollectionsKt.listOf(!((TranslationSettings) state.getValue()).onboardingComplete ? OnboardingRoute.INSTANCE : home), EqualityPolicies.STRUCTURAL);
            case 1:
                AppNavigation.navigateBack(state);
                return unit;
            case 2:
                List homeStack = CollectionsKt.listOf(home);
                StackSaver stackSaver = AppNavigation.STACK_SAVER;
                // This replaces the whole stack, so any routes above home are dropped; for
                // example, [home, settings, privacy] becomes [home].
                state.setValue(homeStack);
                return unit;
            case 3:
                StackSaver stackSaver2 = AppNavigation.STACK_SAVER;
                // Kotlin's plus returns a new list with settings appended, and that new list is
                // written back. Pushing when settings is already on top still adds a second
                // settings entry.
                state.setValue(CollectionsKt.plus((List) state.getValue(), settings));
                return unit;
            case 4:
                AppNavigation.navigateBack(state);
                return unit;
            case 5:
                PrivacyRoute privacy = PrivacyRoute.INSTANCE;
                StackSaver stackSaver3 = AppNavigation.STACK_SAVER;
                state.setValue(CollectionsKt.plus((List) state.getValue(), privacy));
                return unit;
            case 6:
                AppNavigation.navigateBack(state);
                return unit;
            case 7:
                AppNavigation.navigateBack(state);
                return unit;
            case 8:
                StackSaver stackSaver4 = AppNavigation.STACK_SAVER;
                state.setValue(CollectionsKt.plus((List) state.getValue(), settings));
                return unit;
            case 9:
                // Toggles the flag by reading the current Boolean and writing its negation; a null
                // value in the cell would throw when it is unboxed.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 10:
                state.setValue(null);
                return unit;
            case 11:
                state.setValue(Boolean.FALSE);
                return unit;
            case 12:
                state.setValue(Boolean.TRUE);
                return unit;
            case 13:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 14:
                state.setValue(Boolean.TRUE);
                return unit;
            case 15:
                state.setValue(Boolean.FALSE);
                return unit;
            case 16:
                state.setValue(Boolean.FALSE);
                return unit;
            case 17:
                state.setValue(Boolean.FALSE);
                return unit;
            case 18:
                state.setValue(Boolean.FALSE);
                return unit;
            case 19:
                state.setValue(Boolean.FALSE);
                return unit;
            case 20:
                state.setValue(Boolean.TRUE);
                return unit;
            case 21:
                state.setValue(Boolean.TRUE);
                return unit;
            case 22:
                state.setValue(Boolean.TRUE);
                return unit;
            case 23:
                state.setValue(Boolean.TRUE);
                return unit;
            case 24:
                state.setValue(Boolean.TRUE);
                return unit;
            case 25:
                state.setValue(Boolean.TRUE);
                return unit;
            case 26:
                state.setValue(Boolean.FALSE);
                return unit;
            case 27:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            // Any mode above 27 clears the flag.
            default:
                state.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
