/*
 * Builds a share intent for one record's original image on the IO dispatcher. It then resets
 * sharingState to false and either reports chooserTitle through shareService or opens the system
 * chooser. The flag is reset before branching, so it clears even when no intent results.
 */
package app.image

import G.n1_2
import J.c0_2
import android.content.Context
import android.content.Intent
import app.image2.ShareIntentBuilder
import app.project.ProjectRepository
import app.translation.ImageRecord
import io.github.sfzhou.lingotrail.R
import ink.LineList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareImageHandler(
    private val context: Context,
    private val imageRequest: ImageRecord,
    private val fileStore: ProjectRepository,
    private val shareService: n1_2,
    private val chooserTitle: String,
    private val bitmapState: c0_2,
    private val sharingState: c0_2,
) {
    suspend fun run() {
        val value = bitmapState.value as LineList?
        val file = (fileStore.valueVector as ProjectRepository).originalImageFile(imageRequest.id)
        val intent = withContext(
            Dispatchers.IO,
            ShareIntentBuilder(file, value, context, imageRequest),
        ) as Intent?
        sharingState.value = false
        if (intent == null) {
            // No share intent could be built: report it through the message host instead
            n1_2.b(shareService, chooserTitle)
        } else {
            runCatching {
                // runCatching swallows any exception from starting the chooser, such as a missing
                // handling activity, so run still returns normally.
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_image)))
            }
        }
    }
}
