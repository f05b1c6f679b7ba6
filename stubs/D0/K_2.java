// Stands in for Compose's TextStyle.
package D0;

public final class K_2 {
}
