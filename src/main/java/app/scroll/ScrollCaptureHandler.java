package app.scroll;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.CancellationSignal;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureSession;

import app.graphics.RectConversions;

import java.util.function.Consumer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import semantics.SemanticsNode;
import semantics.SemanticsProperties;

import unit.PixelRect;

/**
 * Scroll-capture callback for one scrollable candidate: reports its viewport, scrolls each
 * requested area into view and draws it, and scrolls back to the start when capture ends. Capture
 * in progress is shown through the registrar's state.
 */
public final class ScrollCaptureHandler implements ScrollCaptureCallback {
    public final SemanticsNode node;
    public final PixelRect viewportBounds;
    public final CoroutineScope scope;
    public final ScrollCaptureRegistrar registrar;
    public ScrollOffsetTracker tracker;

    public ScrollCaptureHandler(SemanticsNode node, PixelRect viewportBounds, CoroutineScope scope, ScrollCaptureRegistrar registrar) {
        this.node = node;
        this.viewportBounds = viewportBounds;
        // Scrolls during capture run without animation.
        this.scope = kotlinx.coroutines.CoroutineScopeKt.plus(scope, ZeroDensity.INSTANCE);
        this.registrar = registrar;
    }

    @Override
    public final void onScrollCaptureSearch(CancellationSignal signal, Consumer<Rect> onReady) {
        onReady.accept(RectConversions.toAndroidRect(this.viewportBounds));
    }

    @Override
    public final void onScrollCaptureStart(ScrollCaptureSession session, CancellationSignal signal, Runnable onReady) {
        this.tracker = new ScrollOffsetTracker(this.viewportBounds.getHeight(), (Function2) this.node.config.get(SemanticsProperties.SCROLL_BY_OFFSET));
        this.registrar.captureInProgress.setValue(Boolean.TRUE);
        onReady.run();
    }

    @Override
    public final void onScrollCaptureImageRequest(ScrollCaptureSession session, CancellationSignal signal, Rect captureArea, Consumer<Rect> onComplete) {
        Job job = ScrollCaptureJobs.launchImageRequest(this, session, RectConversions.toPixelRect(captureArea), onComplete);
        // Cancelling the signal cancels the request's job.
        signal.setOnCancelListener(new CancelCallback(0, job));
    }

    @Override
    public final void onScrollCaptureEnd(Runnable onReady) {
        ScrollCaptureJobs.launchEnd(this, onReady);
    }

    /**
     * Scrolls content rows top..bottom of captureArea into the viewport, waits a frame, draws the
     * visible part into the session's surface and returns the area drawn, in content coordinates
     * (empty when none of it is visible).
     */
    public static Object captureImage(ScrollCaptureHandler handler, ScrollCaptureSession session, PixelRect captureArea, Continuation completion) {
        HandleContinuation continuation;
        if (completion instanceof HandleContinuation && (((HandleContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (HandleContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new HandleContinuation(handler, (ContinuationImpl) completion);
        }
        Object result = continuation.result;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (continuation.label) {
            case 0:
                kotlin.ResultKt.throwOnFailure(result);
                continuation.savedCallback = handler;
                continuation.savedState = session;
                continuation.savedBounds = captureArea;
                continuation.savedFirst = captureArea.top;
                continuation.savedSecond = captureArea.bottom;
                continuation.label = 1;
                if (handler.tracker.scrollRangeIntoView(captureArea.top, captureArea.bottom, continuation) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                kotlin.ResultKt.throwOnFailure(result);
                break;
            case 2:
                kotlin.ResultKt.throwOnFailure(result);
                return drawCapture(continuation);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // One frame for layout to follow the scroll.
        continuation.label = 2;
        if (kotlinx.coroutines.YieldKt.yield(continuation) == suspended) {
            return suspended;
        }
        return drawCapture(continuation);
    }

    private static PixelRect drawCapture(HandleContinuation continuation) {
        ScrollCaptureHandler handler = continuation.savedCallback;
        ScrollCaptureSession session = (ScrollCaptureSession) continuation.savedState;
        ScrollOffsetTracker tracker = handler.tracker;
        int top = tracker.mapOffsetToViewport(continuation.savedFirst);
        int bottom = tracker.mapOffsetToViewport(continuation.savedSecond);
        if (top == bottom) {
            return PixelRect.ZERO;
        }
        Canvas canvas = session.getSurface().lockHardwareCanvas();
        try {
            // The stand-in layout draws nothing of its own, so the frame is the cleared buffer.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        } finally {
            session.getSurface().unlockCanvasAndPost(canvas);
        }
        return new PixelRect(0, top, handler.viewportBounds.getWidth(), bottom).translate(0, Math.round(tracker.scrollAmount));
    }
}
