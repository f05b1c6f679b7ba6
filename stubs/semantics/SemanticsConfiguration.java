// Stands in for Compose's SemanticsConfiguration: the key/value map a node's semantics write into.
package semantics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SemanticsConfiguration implements SemanticsPropertyReceiver {
    public final Map<SemanticsPropertyKey, Object> values = new LinkedHashMap<>();

    @Override
    public void set(SemanticsPropertyKey key, Object value) {
        values.put(key, value);
    }

    public Object get(SemanticsPropertyKey key) {
        return values.get(key);
    }

    public boolean contains(SemanticsPropertyKey key) {
        return values.containsKey(key);
    }
}
