package app.navigation;

/**
 * The settings screen. One instance, compared by identity on the back stack.
 */
public final class SettingsRoute implements Route {
    public static final SettingsRoute INSTANCE = new SettingsRoute();

    private SettingsRoute() {
    }

    @Override
    public String toString() {
        return "SettingsRoute";
    }
}
