// Stands in for Material3's SnackbarHostState (minified); construct androidx.compose.material3.SnackbarHostState, its one subclass.
package G;

import compose.CompositionRoot;

public class n1_2 {
    /** The message shown now, null for none. */
    public volatile String message;

    /** showSnackbar: shows message (it stays until the next one or dismiss). */
    public static void b(n1_2 host, String message) {
        host.message = message;
        CompositionRoot.invalidate();
    }

    public void dismiss() {
        message = null;
        CompositionRoot.invalidate();
    }
}
