// Stands in for Compose's Image(bitmap) under a graphicsLayer zoom with a Canvas drawn over it: records an "Image" node "WxH blocks=N scale=S offset=(X, Y)" (N: the rounded boxes the draw block painted over the picture).
package compose

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

object ImageNode {
    @JvmStatic
    fun image(composer: J.p_2, bitmap: Bitmap?, scale: Float, offset: Long, draw: ((Canvas) -> Unit)?): CompositionRoot.Node {
        var text = "loading"
        if (bitmap != null) {
            var blocks = 0
            val canvas = object : Canvas(Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)) {
                override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
                    blocks++
                    super.drawRoundRect(rect, rx, ry, paint)
                }
            }
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            draw?.invoke(canvas)
            text = "${bitmap.width}x${bitmap.height} blocks=$blocks scale=$scale offset=" + String.format(java.util.Locale.ROOT, "(%.1f, %.1f)", b0.c_2.x(offset), b0.c_2.y(offset))
        }
        return CompositionRoot.node(composer, "Image", text, 0, true, null, null)
    }
}
