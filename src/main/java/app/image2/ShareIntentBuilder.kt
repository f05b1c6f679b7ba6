package app.image2

import android.content.Context
import android.content.Intent
import app.translation.ImageRecord
import ink.LineList
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * The share-intent block ShareImageHandler runs on the IO dispatcher: ShareImageIntent, which builds
 * the SEND intent for the JPEG (or null on failure), under the name the Kotlin caller uses.
 */
@Suppress("UNCHECKED_CAST")
fun ShareIntentBuilder(file: File, renderedOutput: LineList?, context: Context, request: ImageRecord): suspend CoroutineScope.() -> Intent? =
    ShareImageIntent(file, renderedOutput, context, request, null) as suspend CoroutineScope.() -> Intent?
