// Stands in for Compose's ComposerImpl: a recording composer that runs composable bodies at once (never skips), keeps remembered values by call position from pass to pass, and records emitted nodes.
package J;

import compose.CompositionRoot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.functions.Function2;

public class p_2 implements runtime.Composer, runtime.ComposerHandle {
    /** A group's remembered values by call position, and its child groups by key and occurrence. */
    static final class Group {
        final ArrayList<Object> slots = new ArrayList<>();
        final HashMap<String, Group> kids = new HashMap<>();
        final HashMap<Object, Integer> seen = new HashMap<>();
        int slot;
        boolean read;

        Group begin() {
            slot = 0;
            read = false;
            seen.clear();
            return this;
        }
    }

    /** Compound key hash of the current position. */
    public int P;
    /** Inserting: never, the recording composer builds its nodes anew on every pass. */
    public boolean O;
    final Group root = new Group();
    final ArrayList<Group> groups = new ArrayList<>();
    final ArrayList<CompositionRoot.Node> nodes = new ArrayList<>();
    final ArrayList<Boolean> nodeFrames = new ArrayList<>();
    final ArrayList<Integer> keys = new ArrayList<>();
    /** The scope rememberCoroutineScope gives (runtime.EffectsKt): unconfined, cancelled when the root is disposed. */
    public final kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getUnconfined()));
    /** The scope of collectAsState's collectors (runtime.EffectsKt), apart so scope's work can be awaited; cancelled with it. */
    public final kotlinx.coroutines.CoroutineScope effects = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getUnconfined()));

    /** One pass over content (Function2(composer, changed)); returns the nodes it emitted. */
    public CompositionRoot.Node pass(Object content) {
        groups.clear();
        nodes.clear();
        nodeFrames.clear();
        keys.clear();
        P = 0;
        groups.add(root.begin());
        CompositionRoot.Node top = new CompositionRoot.Node("Layout", null, 0);
        nodes.add(top);
        ((Function2) content).invoke(this, 0);
        return top;
    }

    Group top() {
        return groups.get(groups.size() - 1);
    }

    void push(Object key, boolean node) {
        Group g = top();
        int n = g.seen.merge(key, 1, Integer::sum);
        Group kid = g.kids.computeIfAbsent(key + "#" + n, k -> new Group());
        groups.add(kid.begin());
        nodeFrames.add(node);
        keys.add(P);
        P = 31 * P + Objects.hashCode(key);
    }

    /** Opens a node group: nodes emitted until p(true) go inside n. */
    public void enter(CompositionRoot.Node n, Object key) {
        nodes.get(nodes.size() - 1).children.add(n);
        nodes.add(n);
        push(key, true);
    }

    /** skipping: never, every body runs. */
    public boolean x() {
        return false;
    }

    /** skipToGroupEnd: nothing to skip. */
    public void L() {
    }

    /** currentCompositionLocalMap. */
    public n0_2 m() {
        return n0_2.a;
    }

    /** startReusableNode: a layout (row, column, box) node; closed by p(true). */
    public void U() {
        enter(new CompositionRoot.Node("Layout", null, 0), "node");
    }

    /** createNode. */
    public void l(Object factory) {
    }

    /** useNode. */
    public void d0() {
    }

    /** startReplaceGroup. */
    public void Q(int key) {
        push(key, false);
    }

    /** end: p(false) closes a group, p(true) closes a node. */
    public void p(boolean node) {
        if (groups.size() > 1) {
            groups.remove(groups.size() - 1);
            boolean wasNode = nodeFrames.remove(nodeFrames.size() - 1);
            P = keys.remove(keys.size() - 1);
            if (wasNode && nodes.size() > 1) nodes.remove(nodes.size() - 1);
        }
    }

    /** rememberedValue: the value stored at this call position in an earlier pass, else J.l_2.a. */
    public Object G() {
        Group g = top();
        if (g.slot == g.slots.size()) g.slots.add(l_2.a);
        g.read = true;
        return g.slots.get(g.slot++);
    }

    /** updateRememberedValue: replaces the value G just read, else stores at the next position. */
    public void a0(Object value) {
        Group g = top();
        if (g.read) {
            g.slots.set(g.slot - 1, value);
        } else if (g.slot == g.slots.size()) {
            g.slots.add(value);
            g.slot++;
        } else {
            g.slots.set(g.slot++, value);
        }
        g.read = false;
    }

    /** changed: compares with (and stores) the value seen at this position last pass. */
    public boolean f(Object value) {
        Object old = G();
        top().read = false;
        if (Objects.equals(old, value)) return false;
        a0Previous(value);
        return true;
    }

    /** changedInstance: as f, by identity. */
    public boolean h(Object value) {
        Object old = G();
        top().read = false;
        if (old == value) return false;
        a0Previous(value);
        return true;
    }

    void a0Previous(Object value) {
        Group g = top();
        g.slots.set(g.slot - 1, value);
    }

    /** consume a CompositionLocal: its default value. */
    public Object k(U0_2 local) {
        return local.a;
    }

    @Override
    public Object consume(Object local) {
        return k((U0_2) local);
    }

    @Override
    public Object rememberedValue() {
        return G();
    }

    @Override
    public void updateRememberedValue(Object value) {
        a0(value);
    }
}
