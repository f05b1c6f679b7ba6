// Stands in for Compose's LayoutAwareModifierNode (d0 = onPlaced).
package u0;

public interface v_2 {
    void d0(s0.p_2 coordinates);
}
