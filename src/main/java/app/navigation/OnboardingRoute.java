package app.navigation;

/**
 * The onboarding screen. One instance, compared by identity on the back stack.
 */
public final class OnboardingRoute implements Route {
    public static final OnboardingRoute INSTANCE = new OnboardingRoute();

    private OnboardingRoute() {
    }

    @Override
    public String toString() {
        return "OnboardingRoute";
    }
}
