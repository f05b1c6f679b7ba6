// Stands in for Compose's DelegatingNode: delegates become child nodes that attach with it.
package node;

import java.util.ArrayList;
import java.util.List;

public abstract class DelegatingNodeBase extends V.p_2 {
    public final List<V.p_2> delegates = new ArrayList<>();

    public <T extends V.p_2> T delegate(T node) {
        node.parent = this.parent;
        delegates.add(node);
        if (p_3) {
            node.attach();
        }
        return node;
    }

    @Override
    public void attach() {
        super.attach();
        for (V.p_2 node : delegates) {
            node.attach();
        }
    }
}
