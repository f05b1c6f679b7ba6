// Stands in for a ComposeUiNode property setter (what Updater.set applies).
package u0;

public final class h_2 {
}
