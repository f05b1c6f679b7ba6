// Stands in for Compose's LazyListScope: S (item$default) collects item contents; lazyColumn composes them all (no virtualisation).
package t;

import compose.CompositionRoot;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public class g_2 {
    public final List<Object> items = new ArrayList<>();

    /** item(key, contentType, content): content is a composable Function3(LazyItemScope, composer, changed). */
    public static void S(g_2 scope, Object key, Object content, int defaults) {
        scope.items.add(content);
    }

    /** LazyColumn: runs content (Function1(LazyListScope)) and composes every item in a List node. */
    public static CompositionRoot.Node lazyColumn(J.p_2 composer, Object content) {
        g_2 scope = new g_2();
        ((Function1) content).invoke(scope);
        CompositionRoot.Node list = new CompositionRoot.Node("List", null, 0);
        composer.enter(list, "LazyColumn");
        for (int i = 0; i < scope.items.size(); i++) {
            composer.Q(i);
            ((Function3) scope.items.get(i)).invoke(c_2.a, composer, 0);
            composer.p(false);
        }
        composer.p(true);
        return list;
    }
}
