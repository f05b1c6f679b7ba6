// Stands in for androidx.compose.ui.graphics.AndroidCanvas: a Compose canvas over an Android canvas.
package androidx.compose.ui.graphics

class AndroidCanvas(@JvmField var internalCanvas: android.graphics.Canvas = android.graphics.Canvas()) : Canvas
