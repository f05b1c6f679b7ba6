/*
 * Function that appends each CaptureCandidate it receives to a shared GrowableArray;
 * ScrollCaptureRegistrar passes it as the visitor when walking the semantics tree. equals and
 * hashCode depend only on that array, so two collectors over equal arrays compare equal.
 */
package app.scroll;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionBase;

import vectors.GrowableArray;

public final class ElementCollector implements Function1, FunctionBase, Serializable {
    public final GrowableArray candidates;

    public ElementCollector(GrowableArray candidates) {
        this.candidates = candidates;
    }

    @Override
    public final int getArity() {
        return 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElementCollector)) {
            return false;
        }
        ElementCollector elementCollector = (ElementCollector) obj;
        // The class comparison on the right is always true, so equality comes down to whether the
        // two arrays are equal.
        return this.candidates.equals(elementCollector.candidates) && GrowableArray.class.equals(GrowableArray.class);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        CaptureCandidate candidate = (CaptureCandidate) obj;
        this.candidates.add(candidate);
        return Unit.INSTANCE;
    }

    // Hash of the adapted reference to the vector's add method.
    public final int hashCode() {
        int base = this.candidates.hashCode() * 31;
        return (((((GrowableArray.class.hashCode() + base) * 31 + 96417) * 31 + 1636195860) * 31 + 1237) * 31 + 1) * 31 + 4;
    }

    public final String toString() {
        return kotlin.jvm.internal.Reflection.renderLambdaToString(this);
    }
}
