package app.navigation;

/**
 * The home screen. One instance, compared by identity on the back stack.
 */
public final class HomeRoute implements Route {
    public static final HomeRoute INSTANCE = new HomeRoute();

    private HomeRoute() {
    }

    @Override
    public String toString() {
        return "HomeRoute";
    }
}
