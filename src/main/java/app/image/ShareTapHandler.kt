package app.image

/**
 * The double-tap handler under the name ShareSheetLauncher uses: DrawProgressBorder (same captures:
 * scope, size state, scale state, offset state and border width), which toggles the zoom around the
 * tapped point.
 */
typealias ShareTapHandler = DrawProgressBorder
