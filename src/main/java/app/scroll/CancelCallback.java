/*
 * Cancellation listener for an Android CancellationSignal whose effect depends on mode. Mode 0
 * cancels a coroutine Job; any other mode clears the deletion and selection previews on a
 * selection controller's field state.
 */
package app.scroll;

import android.os.CancellationSignal;

import kotlinx.coroutines.Job;

import fieldstate.FieldState;

import selection.SelectionController;

import textengine.SelectionRange;

public final class CancelCallback implements CancellationSignal.OnCancelListener {
    public final int mode;
    public final Object target;

    public CancelCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        switch (this.mode) {
            case 0:
                ((Job) this.target).cancel(null);
                return;
            default:
                SelectionController controller = (SelectionController) this.target;
                // A null controller, or one without field state, makes cancellation do nothing.
                // fieldState is read again before the second update rather than reusing the first
                // read.
                if (controller != null) {
                    FieldState fieldState = controller.fieldState;
                    if (fieldState != null) {
                        fieldState.setDeletionPreview(SelectionRange.NONE);
                    }
                    FieldState currentFieldState = controller.fieldState;
                    if (currentFieldState != null) {
                        currentFieldState.setSelectionPreview(SelectionRange.NONE);
                    }
                    return;
                }
                return;
        }
    }
}
