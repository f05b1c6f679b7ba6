package app.image;

import androidx.compose.runtime.MutableState;

import J.f0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Transform-gesture handler of the zoomable viewer (centroid, pan, zoom, rotation): multiplies the
 * scale by the pinch zoom within 1..5, moves the offset by the pan, and keeps the offset inside the
 * bounds for the new scale, as DrawProgressBorder does for a double tap.
 */
public final class PressHandler implements Function4 {
    public final MutableState $sizeState;
    public final f0_2 $scale;
    public final MutableState $offsetState;
    public final float $borderWidthPx;

    public PressHandler(MutableState sizeState, f0_2 scale, MutableState offsetState, float borderWidthPx) {
        this.$sizeState = sizeState;
        this.$scale = scale;
        this.$offsetState = offsetState;
        this.$borderWidthPx = borderWidthPx;
    }

    @Override
    public final Object invoke(Object centroid, Object pan, Object zoom, Object rotation) {
        long size = ((P0.j_2) this.$sizeState.getValue()).a;
        float scale = Math.max(1.0f, Math.min(5.0f, this.$scale.g() * ((Float) zoom).floatValue()));
        long moved = b0.c_2.i(((b0.c_2) this.$offsetState.getValue()).a, ((b0.c_2) pan).a);
        this.$scale.h(scale);
        this.$offsetState.setValue(new b0.c_2(ViewerControls.limitPanOffset(this.$borderWidthPx, scale, moved, size)));
        return Unit.INSTANCE;
    }
}
