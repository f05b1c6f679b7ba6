// Stands in for Compose's SemanticsPropertyReceiver.
package semantics;

public interface SemanticsPropertyReceiver {
    void set(SemanticsPropertyKey key, Object value);
}
