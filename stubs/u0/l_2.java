// Stands in for Compose's DelegatableNode.
package u0;

public interface l_2 {
    V.p_2 getNode();
}
