// Stands in for Compose's TextFieldSelectionManager as the handwriting gesture reaches it: its field state.
package selection;

public final class SelectionController {
    public fieldstate.FieldState fieldState;

    public SelectionController(fieldstate.FieldState fieldState) {
        this.fieldState = fieldState;
    }
}
