package app.navigation

import J.c0_2
import J.p_2
import app.image2.CacheHolder
import app.project.ProjectRepository
import collections.ListUtilsKt
import compose.CompositionRoot
import io.github.sfzhou.lingotrail.MainActivity
import runtime.ComposerHandle
import runtime.EqualityPolicies
import runtime.MutableValue
import runtime.StateHelpers
import runtime.collectAsState
import settings.ui.ComposableSingletons
import settings.ui.SettingsDialogs
import settings.ui.SettingsLazyListContent
import state.StackSaver

/**
 * The app's navigation: a back stack of routes (Route), saved as strings by STACK_SAVER,
 * whose last route is the screen shown. FlagUpdater's modes are its moves: 1, 4, 6, 7 back, 2 home
 * replacing the stack, 3 and 8 push settings, 5 push privacy.
 */
object AppNavigation {
    /** Encodes the stack with NavigationSaverOps mode 0 and decodes it with TextMatchMapper mode 0. */
    @JvmField
    val STACK_SAVER = StackSaver(NavigationSaverOps(0), TextMatchMapper(0))

    /** Drops the top route; the first route is never dropped. */
    @JvmStatic
    fun navigateBack(stack: MutableValue) {
        val routes = stack.value as List<*>
        if (routes.size > 1) {
            stack.value = routes.subList(0, routes.size - 1).toList()
        }
    }

    /** Pushes [route] on top of the stack. */
    @JvmStatic
    fun navigate(stack: MutableValue, route: Route) {
        stack.value = (stack.value as List<*>) + route
    }

    /**
     * The root composable: the stack starts with onboarding until the settings record it done,
     * otherwise home (FlagUpdater mode 0); back presses pop it while more than one route is on it.
     */
    @JvmStatic
    fun render(container: ProjectRepository, composer: ComposerHandle, changed: Int) {
        val c = composer as p_2
        c.Q(-1706201525)
        val settings = (container.source as CacheHolder).settings.collectAsState(c)
        // A stack the activity restored (STACK_SAVER) wins over the initial one; the activity saves it.
        val activity = CompositionRoot.context as? MainActivity
        val stack = remember(c) { activity?.restoredStack?.let { StateHelpers.mutableStateOf(it, EqualityPolicies.STRUCTURAL) } ?: FlagUpdater(settings, 0).invoke() } as c0_2
        activity?.stack = stack
        val routes = stack.value as List<*>
        c.Q(routes.size)
        if (routes.size > 1) {
            ListUtilsKt.renderActionContent(remember(c) { FlagUpdater(stack, 1) }, c, 0)
        }
        c.p(false)
        // Each route composes in its own group, so its remembered values stay its own.
        val route = routes.last()
        c.Q(route.hashCode())
        when (route) {
            OnboardingRoute.INSTANCE -> StartScreens.onboarding(c, container, stack)
            HomeRoute.INSTANCE -> StartScreens.home(c, container, settings, stack)
            SettingsRoute.INSTANCE -> {
                topBar(c, ComposableSingletons.lambda_10, ComposableSingletons.lambda_11, remember(c) { FlagUpdater(stack, 4) })
                val flags = List(5) { remember(c) { StateHelpers.mutableStateOf(false, EqualityPolicies.STRUCTURAL) } }
                val content = SettingsLazyListContent(settings, flags[0], flags[1], flags[2], flags[3], flags[4], remember(c) { FlagUpdater(stack, 5) }, CompositionRoot.context)
                t.g_2.lazyColumn(c, content)
                SettingsDialogs.render(container, flags, c)
            }
            PrivacyRoute.INSTANCE -> {
                topBar(c, ComposableSingletons.lambda_16, ComposableSingletons.lambda_17, remember(c) { FlagUpdater(stack, 6) })
                ComposableSingletons.lambda_18.invoke(s.N_2.a, c, 0)
            }
            else -> app.image.ViewerScreenKt.ViewerScreen(container, (route as ViewerRoute).itemId, remember(c) { FlagUpdater(stack, 7) }, remember(c) { FlagUpdater(stack, 2) }, c)
        }
        c.p(false)
        c.p(false)
    }

    /** A top bar: the back button (its icon content) and the title content. */
    @Suppress("UNCHECKED_CAST")
    private fun topBar(c: p_2, title: Any, backIcon: Any, onBack: () -> Any?) {
        G.S0_2.b(onBack, null, false, null, null, null, null, null, null, backIcon, c, 805306368, 494)
        (title as Function2<Any?, Any?, Any?>).invoke(c, 0)
    }

    /** A Text of [text] with the default style. */
    @JvmStatic
    fun text(c: p_2, text: String) {
        G.G1_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
    }

    /** The value remembered at this call's position, made by [init] on the first pass. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> remember(c: p_2, init: () -> T): T {
        var value = c.G()
        if (value === J.l_2.a) {
            value = init()
            c.a0(value)
        }
        return value as T
    }
}
