/*
 * Two-argument callback that treats its first Float argument as progress. It sets $dimFraction to
 * a point between $offFraction and $onFraction. It then stores in $targetState a new b0.c_2 built
 * from what ViewerControls.limitPanOffset returns for four inputs: the border width, the value
 * read back from $dimFraction, a colour from Y0.i_2.z on the two colours, and $tween.
 */
package app.image;

import androidx.compose.runtime.MutableState;

import J.f0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimateProgress implements Function2 {
    public final long $activeColor;
    public final float $borderWidthPx;
    public final f0_2 $dimFraction;
    public final long $idleColor;
    public final float $offFraction;
    public final float $onFraction;
    public final MutableState $targetState;
    public final long $tween;

    public AnimateProgress(float f, float f2, long j, long j2, long j3, f0_2 animatedFloat, float f3, MutableState mutableState) {
        this.$offFraction = f;
        this.$onFraction = f2;
        this.$idleColor = j;
        this.$activeColor = j2;
        this.$tween = j3;
        this.$dimFraction = animatedFloat;
        this.$borderWidthPx = f3;
        this.$targetState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = (Float) obj;
        ((Float) obj2).getClass();
        // With off 0.2, on 1.0 and progress 0.5, the value set is 0.2 + 0.8 × 0.5 = 0.6. Progress
        // 0 gives off and progress 1 gives on.
        float f = this.$offFraction;
        // Interpolate between the two fractions by the animation progress.
        this.$dimFraction.h(((this.$onFraction - f) * floatValue) + f);
        float floatValue2 = this.$dimFraction.g();
        long j = this.$tween;
        long lerpColor = Y0.i_2.z(this.$idleColor, this.$activeColor, floatValue);
        this.$targetState.setValue(new b0.c_2(ViewerControls.limitPanOffset(this.$borderWidthPx, floatValue2, lerpColor, j)));
        return Unit.INSTANCE;
    }
}
