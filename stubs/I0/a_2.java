// Stands in for a minified Compose holder object built with a mode number (used as a traverse key).
package I0;

public final class a_2 {
    public a_2(int mode) {
    }
}
