package app.image

import J.c0_2
import J.f0_2
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine DrawProgressBorder launches: runs the zoom animation (PreviewRenderJob) from the
 * current scale and offset to the target ones. The trailing continuation is the decompiled form's
 * and is not used.
 */
class BorderAnimationJob(
    private val startScale: Float,
    private val targetScale: Float,
    private val startOffset: Long,
    private val targetOffset: Long,
    private val size: Long,
    private val scale: f0_2,
    private val borderWidthPx: Float,
    private val offset: MutableState,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PreviewRenderJob(startScale, targetScale, startOffset, targetOffset, size, scale, borderWidthPx, offset as c0_2).run()
    }
}
