/*
 * Builds an animation spec and passes it to m.e_2.c together with 1.0f and a PreviewFrameUpdater
 * carrying the start point, timing values, palette, zoom and sink.
 */
package app.image

import J.c0_2
import J.f0_2
import m.m0_2

class PreviewRenderJob(
    private val startX: Float,
    private val startY: Float,
    private val startTime: Long,
    private val endTime: Long,
    private val duration: Long,
    private val palette: f0_2,
    private val zoom: Float,
    private val sink: c0_2,
) {
    suspend fun run() {
        // 240 ms animation spec driving the preview frames
        val animator: m0_2 = m.e_2.l(240, 0, null, 6)
        m.e_2.c(
            1.0f,
            animator,
            PreviewFrameUpdater(startX, startY, startTime, endTime, duration, palette, zoom, sink),
            4,
        )
    }
}
