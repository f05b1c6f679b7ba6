package app.image

/**
 * The single-tap handler under the name ShareSheetLauncher uses: ItemStateUpdate kind 0, which
 * ignores the tapped position and runs the callback it captured.
 */
typealias DismissHandler = ItemStateUpdate
