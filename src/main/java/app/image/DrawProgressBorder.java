/*
 * One-argument callback that takes a b0.c_2 position and picks a target for $dimFraction from its
 * current value. It derives an offset from the position, the size and the current $targetState
 * value, then launches a BorderAnimationJob on $scope with these values and both shared states.
 */
package app.image;

import androidx.compose.runtime.MutableState;

import J.f0_2;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DrawProgressBorder implements Function1 {
    public final float $borderWidthPx;
    public final MutableState $targetState;
    public final f0_2 $dimFraction;
    public final MutableState $sizeState;
    public final kotlinx.coroutines.CoroutineScope $scope;

    public DrawProgressBorder(kotlinx.coroutines.CoroutineScope scope, MutableState mutableState, f0_2 animatedFloat, MutableState mutableState2, float f) {
        this.$scope = scope;
        this.$sizeState = mutableState;
        this.$dimFraction = animatedFloat;
        this.$targetState = mutableState2;
        this.$borderWidthPx = f;
    }

    @Override
    public final Object invoke(Object obj) {
        long position = ((b0.c_2) obj).a;
        final long size = ((P0.j_2) this.$sizeState.getValue()).a;
        // The size packs width in the high 32 bits and height in the low 32 bits. For 1080 by 1920
        // this gives i = 1080, and the halves passed to Y0.i_2.i below are 540 and 960.
        final int i = (int) (size >> 32);
        // Only a zero width ends the call before any job is launched; a zero height does not.
        if (i == 0) {
            return Unit.INSTANCE;
        }
        final f0_2 animatedFloat = this.$dimFraction;
        final float floatValue = animatedFloat.g();
        final MutableState mutableState = this.$targetState;
        final long j = ((b0.c_2) mutableState.getValue()).a;
        // Goes back to 1.0 once the current value is above 1.2, otherwise towards 2.6.
        final float f = floatValue > 1.2f ? 1.0f : 2.6f;
        long j2 = Y0.i_2.i(i / 2.0f, ((int) (4294967295L & size)) / 2.0f);
        // When the target is 1.0 the offset is 0. Otherwise, with a current value of 1.0 and a
        // target of 2.6, the factor is 1 − 2.6/1.0 = −1.6.
        long offset = f == 1.0f ? 0L : b0.c_2.i(j, b0.c_2.j(1.0f - (f / floatValue), b0.c_2.h(position, j2)));
        final float borderWidthPx = this.$borderWidthPx;
        long lerpPosition = ViewerControls.limitPanOffset(borderWidthPx, f, offset, size);
        BorderAnimationJob borderAnimationJob = new BorderAnimationJob(floatValue, f, j, lerpPosition, size, animatedFloat, borderWidthPx, mutableState, null);
        BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, borderAnimationJob);
        return Unit.INSTANCE;
    }
}
