@file:JvmName("RectConversions")

package app.graphics

import android.graphics.Rect
import unit.PixelRect

/** The same edges as an Android [Rect]. */
fun toAndroidRect(rect: PixelRect): Rect = Rect(rect.left, rect.top, rect.right, rect.bottom)

/** The same edges as a [PixelRect]. */
fun toPixelRect(rect: Rect): PixelRect = PixelRect(rect.left, rect.top, rect.right, rect.bottom)
