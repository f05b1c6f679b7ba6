// Stands in for Compose's Indication.
package indication;

public interface Indication {
}
