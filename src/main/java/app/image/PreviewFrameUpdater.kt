package app.image

/**
 * The zoom animation's per-frame callback under the name PreviewRenderJob uses: AnimateProgress
 * (same eight captures: start and target scale, start and target offset, size, scale state, border
 * width and offset state).
 */
typealias PreviewFrameUpdater = AnimateProgress
