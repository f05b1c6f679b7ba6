// Stands in for Compose's MutableVector as app/scroll names it (same class, Java name).
package vectors;

public final class GrowableArray extends androidx.compose.runtime.collection.MutableVector<Object> {
    public GrowableArray(Object[] content) {
        super(content, 0);
    }
}
