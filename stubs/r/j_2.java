// Stands in for Compose's MutableInteractionSource (nothing reads its interactions here).
package r;

public final class j_2 {
}
