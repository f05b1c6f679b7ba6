// Stands in for Compose's Modifier (minified name of androidx.compose.ui.Modifier).
package V;

public interface q extends androidx.compose.ui.Modifier {
}
