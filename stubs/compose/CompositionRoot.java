// Stands in for Compose's Recomposer/ComposeView: runs a root lambda with the recording composer J.p_2, reruns it after state writes, prints the screen and clicks or types into nodes.
package compose;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CompositionRoot {
    /** Live roots, held weakly: a root nobody holds (its activity gone) stops composing. */
    static final Set<CompositionRoot> ROOTS = Collections.newSetFromMap(new WeakHashMap<>());
    /** Context of the root composing now, else of the last root made; stringResource reads from it. */
    public static Context context;

    /** One emitted widget: its kind, text, icon id, enabled state and handlers. */
    public static final class Node {
        public final String kind;
        public String text;
        public int icon;
        public boolean enabled = true;
        public Object onClick;
        public Object onValueChange;
        public final List<Node> children = new ArrayList<>();

        public Node(String kind, String text, int icon) {
            this.kind = kind;
            this.text = text;
            this.icon = icon;
        }

        /** Own text, else the texts of the nodes inside joined by spaces. */
        public String label() {
            if (text != null && !text.isEmpty()) return text;
            StringBuilder sb = new StringBuilder();
            for (Node c : children) {
                String l = c.label();
                if (!l.isEmpty()) sb.append(sb.length() == 0 ? "" : " ").append(l);
            }
            return sb.toString();
        }

        void print(StringBuilder out, String indent) {
            boolean shown = !kind.equals("Layout") && !kind.equals("BackHandler");
            if (shown) {
                out.append(indent).append(kind);
                if (text != null) out.append(" \"").append(text).append('"');
                if (icon != 0) out.append(" icon=0x").append(Integer.toHexString(icon));
                if (!enabled) out.append(" disabled");
                out.append('\n');
            }
            for (Node c : children) c.print(out, shown ? indent + "  " : indent);
        }

        void collect(List<Node> all) {
            all.add(this);
            for (Node c : children) c.collect(all);
        }
    }

    public final Object content;
    public final J.p_2 composer = new J.p_2();
    public Node tree;
    volatile boolean dirty = true;
    boolean posted;
    final Handler handler;
    /** This root's context: context (LocalContext) while this root composes. */
    final Context rootContext;

    /** content is a composable Function2(composer, changed). */
    public CompositionRoot(Context context, Object content) {
        CompositionRoot.context = context;
        this.rootContext = context;
        this.content = content;
        this.handler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;
        synchronized (ROOTS) {
            ROOTS.add(this);
        }
        settle();
    }

    /** A state was written: every root composes again (on its looper, or at the next read). */
    public static void invalidate() {
        synchronized (ROOTS) {
            for (CompositionRoot r : ROOTS) {
                r.dirty = true;
                if (r.handler != null && !r.posted) {
                    r.posted = true;
                    r.handler.post(r::settle);
                }
            }
        }
    }

    /** Composes again while a write asked for it (a pass that writes asks again, up to 50 times). */
    public synchronized void settle() {
        posted = false;
        for (int i = 0; dirty && i < 50; i++) {
            dirty = false;
            CompositionRoot.context = rootContext;
            tree = composer.pass(content);
        }
    }

    public void dispose() {
        synchronized (ROOTS) {
            ROOTS.remove(this);
        }
        kotlinx.coroutines.CoroutineScopeKt.cancel(composer.scope, null);
        kotlinx.coroutines.CoroutineScopeKt.cancel(composer.effects, null);
    }

    /** The screen as text, a line a node, nested nodes indented. */
    public String screen() {
        settle();
        StringBuilder sb = new StringBuilder();
        tree.print(sb, "");
        return sb.toString();
    }

    /** The first node with the given handler whose label equals text, else the first that contains it. */
    Node find(String text, boolean typing) {
        settle();
        List<Node> all = new ArrayList<>();
        tree.collect(all);
        for (int pass = 0; pass < 2; pass++) {
            for (Node n : all) {
                if ((typing ? n.onValueChange : n.onClick) == null || n.kind.equals("BackHandler")) continue;
                String l = n.label();
                if (pass == 0 ? l.equals(text) : l.contains(text)) return n;
            }
        }
        throw new IllegalArgumentException("no " + (typing ? "text field" : "clickable node") + " \"" + text + "\" on screen:\n" + screen());
    }

    /** Clicks the node whose text matches; false (and nothing runs) when it is disabled. */
    public boolean click(String text) {
        Node n = find(text, false);
        if (!n.enabled) return false;
        ((Function0) n.onClick).invoke();
        settle();
        return true;
    }

    /** The system back press: runs the last BackHandler on screen; false when there is none. */
    public boolean back() {
        settle();
        List<Node> all = new ArrayList<>();
        tree.collect(all);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).kind.equals("BackHandler")) {
                ((Function0) all.get(i).onClick).invoke();
                settle();
                return true;
            }
        }
        return false;
    }

    /** Types value into the text field whose label or text matches, as its new whole text. */
    public void type(String text, String value) {
        Node n = find(text, true);
        ((Function1) n.onValueChange).invoke(value);
        settle();
    }

    public static String string(int id) {
        return context.getString(id);
    }

    /**
     * Emits a node under the composer's current node; content (a composable Function2(composer,
     * changed)), when given, runs inside it.
     */
    public static Node node(J.p_2 composer, String kind, String text, int icon, boolean enabled, Object onClick, Object content) {
        Node n = new Node(kind, text, icon);
        n.enabled = enabled;
        n.onClick = onClick;
        composer.enter(n, kind.hashCode());
        if (content != null) ((Function2) content).invoke(composer, 0);
        composer.p(true);
        return n;
    }

    /** SnackbarHost: the host's message as a Snackbar node; clicking it dismisses it. */
    public static void snackbarHost(J.p_2 composer, G.n1_2 host) {
        String message = host.message;
        if (message != null) node(composer, "Snackbar", message, 0, true, (Function0<Object>) () -> {
            host.dismiss();
            return kotlin.Unit.INSTANCE;
        }, null);
    }

    /** A text field showing value; typing calls onValueChange with the new text. */
    public static Node textField(J.p_2 composer, String label, String value, Object onValueChange) {
        Node n = node(composer, "TextField", label, 0, true, null, null);
        n.children.add(new Node("Value", value, 0));
        n.onValueChange = onValueChange;
        return n;
    }
}
