package app.scroll;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

/**
 * Scrolls a capture candidate through its scroll-by-offset action and keeps the total scrolled,
 * so capture areas given in content coordinates can be mapped to the viewport.
 */
public final class ScrollOffsetTracker {
    public final int viewportSize;
    /** The node's suspend (Offset) -> Offset scroll action, returning the offset it consumed. */
    public final Function2 scrollByOffset;
    public float scrollAmount;

    public ScrollOffsetTracker(int viewportSize, Function2 scrollByOffset) {
        this.viewportSize = viewportSize;
        this.scrollByOffset = scrollByOffset;
    }

    /** A content offset as an offset in the viewport, clamped to the viewport. */
    public final int mapOffsetToViewport(int offset) {
        return Math.min(Math.max(offset - Math.round(this.scrollAmount), 0), this.viewportSize);
    }

    /**
     * Scrolls the least distance that puts content min..max inside the viewport; nothing when it is
     * already inside.
     */
    public final Object scrollRangeIntoView(int min, int max, Continuation completion) {
        if (min > max) {
            throw new IllegalArgumentException("Expected min=" + min + " <= max=" + max);
        }
        if (max - min > this.viewportSize) {
            throw new IllegalArgumentException("Expected range (" + (max - min) + ") to be <= viewportSize=" + this.viewportSize);
        }
        float currentMin = this.scrollAmount;
        float currentMax = currentMin + this.viewportSize;
        if (min >= currentMin && max <= currentMax) {
            return Unit.INSTANCE;
        }
        float target = min < currentMin ? min : max - this.viewportSize;
        return scrollBy(target - currentMin, completion);
    }

    public final Object scrollTo(float offset, Continuation completion) {
        return scrollBy(offset - this.scrollAmount, completion);
    }

    /** Scrolls by delta through the node's action and adds what it consumed to scrollAmount. */
    public final Object scrollBy(float delta, Continuation completion) {
        ScrollCaptureContinuation continuation;
        if (completion instanceof ScrollCaptureContinuation && (((ScrollCaptureContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (ScrollCaptureContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new ScrollCaptureContinuation(this, (ContinuationImpl) completion);
        }
        Object result = continuation.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ScrollOffsetTracker tracker;
        switch (continuation.label) {
            case 0:
                kotlin.ResultKt.throwOnFailure(result);
                continuation.savedScroller = this;
                continuation.label = 1;
                result = this.scrollByOffset.invoke(packing.PackedFloats.pack(0.0f, delta), continuation);
                if (result == suspended) {
                    return suspended;
                }
                tracker = this;
                break;
            case 1:
                tracker = continuation.savedScroller;
                kotlin.ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        tracker.scrollAmount += geometry.OffsetMath.getY(((Number) result).longValue());
        return Unit.INSTANCE;
    }
}
