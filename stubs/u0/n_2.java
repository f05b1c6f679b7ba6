// Stands in for ComposeUiNode.Constructor (the layout node factory).
package u0;

public final class n_2 {
}
