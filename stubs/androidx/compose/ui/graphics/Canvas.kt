// Stands in for androidx.compose.ui.graphics.Canvas (the Compose drawing surface).
package androidx.compose.ui.graphics

interface Canvas
