package app.navigation;

/**
 * The privacy screen. One instance, compared by identity on the back stack.
 */
public final class PrivacyRoute implements Route {
    public static final PrivacyRoute INSTANCE = new PrivacyRoute();

    private PrivacyRoute() {
    }

    @Override
    public String toString() {
        return "PrivacyRoute";
    }
}
