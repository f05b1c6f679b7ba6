// Stands in for Compose's SemanticsPropertyKey (a = setValue, the property delegate's write).
package semantics;

public final class SemanticsPropertyKey {
    public final String name;

    public SemanticsPropertyKey(String name) {
        this.name = name;
    }

    public void a(SemanticsPropertyReceiver receiver, Object value) {
        receiver.set(this, value);
    }

    @Override
    public String toString() {
        return "AccessibilityKey: " + name;
    }
}
