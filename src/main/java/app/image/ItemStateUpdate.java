/*
 * $err must hold a Function0 for variant 0 and an ErrorKind for any other variant; a mismatched
 * pair fails with ClassCastException in invoke.
 */
package app.image;

import app.translation.ImageRecord;
import app.translation.RecordStatus;
import app.ocr.ErrorKind;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemStateUpdate implements Function1 {
    public final int variant;
    public final Object $err;

    public ItemStateUpdate(int i, Object obj) {
        this.variant = i;
        this.$err = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 runs the captured callback; any other marks the item FAILED with the captured error kind.
        switch (this.variant) {
            case 0:
                b0.c_2 offset = (b0.c_2) obj;
                ((Function0) this.$err).invoke();
                return Unit.INSTANCE;
            default:
                ImageRecord item = (ImageRecord) obj;
                // A null record throws here instead of reaching ImageRecord.copy.
                Intrinsics.checkNotNullParameter(item, "item");
                // The function's result is the record ImageRecord.copy returns, with status FAILED
                // and the captured error kind, so callers must use the returned value.
                return ImageRecord.copy(item, null, RecordStatus.FAILED, null, (ErrorKind) this.$err, null, 375);
        }
    }
}
