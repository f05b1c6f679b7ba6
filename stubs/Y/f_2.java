// Stands in for minified Compose helpers gathered in Y.f_2: A = Compose's painterResource, j = Compose's awaitEachGesture.
package Y;

public final class f_2 {
    /** Compose painterResource (composeui): the painter is the drawable id, which Icon records. */
    public static Object A(int id, J.p_2 composer, int changed) { return Integer.valueOf(id); }
    /** Compose awaitEachGesture (composeui): the text screen sends no pointer events, so it returns at once. */
    public static Object j(o0.C_2 scope, p.W0_2 block) {
        if (scope instanceof compose.PointerArea) ((compose.PointerArea) scope).onTransform = block.handler;
        return kotlin.Unit.INSTANCE;
    }
}
