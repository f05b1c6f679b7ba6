/*
 * Runs text block detection for one record's original image on the Default dispatcher and stores
 * the result into imageState.
 */
package app.image

import J.c0_2
import app.image2.CacheHolder
import app.image2.TextBlockDetector
import app.project.ProjectRepository
import app.translation.ImageRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageFileLoader(
    private val fileStore: ProjectRepository,
    private val imageRequest: ImageRecord,
    private val imageState: c0_2,
) {
    suspend fun run() {
        val file = (fileStore.valueVector as ProjectRepository).originalImageFile(imageRequest.id)
        val cacheHolder = fileStore.endVelocityVector as CacheHolder
        // The detector is both constructed and invoked inside the withContext block, so both steps
        // run on the Default dispatcher.
        imageState.value = withContext(Dispatchers.Default) { TextBlockDetector(imageRequest, cacheHolder, file)() }
    }
}
