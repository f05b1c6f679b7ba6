/*
 * Keeps one shared Android Canvas and unwraps Compose canvases by casting them to AndroidCanvas.
 */
package app.graphics

import android.graphics.Canvas
import androidx.compose.ui.graphics.AndroidCanvas
import androidx.compose.ui.graphics.Canvas as ComposeCanvas

@JvmField
val canvas = Canvas()

fun ComposeCanvas.asAndroidCanvas(): Canvas = (this as AndroidCanvas).internalCanvas
