package app.navigation;

/**
 * A screen on the navigation back stack: OnboardingRoute, HomeRoute, SettingsRoute, PrivacyRoute
 * or ViewerRoute. NavigationSaverOps and TextMatchMapper mode 0 encode and decode them as strings.
 */
public interface Route {
}
