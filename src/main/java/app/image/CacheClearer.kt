/*
 * Clears cached data for one image record on the IO dispatcher through CacheClearTask, then calls
 * onComplete.
 */
package app.image

import app.project.ProjectRepository
import app.translation.CacheClearTask
import app.translation.ImageRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheClearer(
    private val fileStore: ProjectRepository,
    private val imageRequest: ImageRecord,
    private val onComplete: () -> Unit,
) {
    suspend fun run() {
        val path = imageRequest.id
        val repository = fileStore.valueVector as ProjectRepository
        withContext(Dispatchers.IO, CacheClearTask(repository, path))
        // Reached only after the IO work returns; an exception there skips it.
        onComplete()
    }
}
