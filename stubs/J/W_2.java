// Stands in for the type of Compose's Composer.Empty sentinel.
package J;

public final class W_2 {
    @Override
    public String toString() {
        return "Empty";
    }
}
