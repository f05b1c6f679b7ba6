// Stands in for androidx.compose.ui.geometry.Rect: the same class as b0.d_2.
package androidx.compose.ui.geometry

typealias Rect = b0.d_2
