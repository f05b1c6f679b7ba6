// Stands in for emoji2's MetadataRepo.Node: a trie over codepoints whose end nodes hold the emoji.
package i1;

import java.util.HashMap;
import java.util.Map;

public final class t_2 {
    public final Map<Integer, t_2> children;
    public v_2 data;

    public t_2(int defaultChildrenSize) {
        this.children = new HashMap<>(defaultChildrenSize);
    }

    public t_2 get(int codepoint) {
        return children.get(codepoint);
    }

    /** put: codepoints start..end of the emoji lead down the trie to the node that holds it. */
    public void a(v_2 item, int start, int end) {
        int codepoint = item.codepointAt(start);
        t_2 node = children.get(codepoint);
        if (node == null) {
            node = new t_2(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.a(item, start + 1, end);
        } else {
            node.data = item;
        }
    }
}
