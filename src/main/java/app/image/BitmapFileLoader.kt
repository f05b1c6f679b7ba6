/*
 * Loads the original image of one record as a bitmap off the main thread and publishes it into
 * bitmapState.
 */
package app.image

import J.c0_2
import android.graphics.Bitmap
import app.image2.BitmapLoader
import app.image2.CacheHolder
import app.project.ProjectRepository
import app.translation.ImageRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapFileLoader(
    private val fileStore: ProjectRepository,
    private val imageRequest: ImageRecord,
    private val bitmapState: c0_2,
) {
    suspend fun run() {
        val path = imageRequest.id
        val file = (fileStore.valueVector as ProjectRepository).originalImageFile(path)
        val cacheHolder = fileStore.endVelocityVector as CacheHolder
        // The IO result is cast to Bitmap?, so a null result is stored as is instead of throwing.
        bitmapState.value = withContext(Dispatchers.IO, BitmapLoader(cacheHolder, file)) as Bitmap?
    }
}
