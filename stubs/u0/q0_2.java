// Stands in for Compose's TraversableNode (q = traverseKey).
package u0;

public interface q0_2 {
    Object q();
}
