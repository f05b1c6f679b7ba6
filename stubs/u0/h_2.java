// Stands in for a ComposeUiNode property setter (what Updater.set applies).
package u0;

public final class h_2 {
    public final String name;

    public h_2(String name) {
        this.name = name;
    }
}
