// Stands in for Material3's SnackbarHostState; G.n1_2 is its minified name and holds the message.
package androidx.compose.material3;

public class SnackbarHostState extends G.n1_2 {
}
