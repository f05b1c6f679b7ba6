package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.FileProvider
import app.project.ProjectRepository
import app.translation.ImageRecord
import app.translation.Language
import io.github.sfzhou.lingotrail.LingoTrailApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** The scan tests' shared setup: the application's container, its storage, a drawn JPEG, an import. */
abstract class ScanTestBase {
    protected val app get() = RuntimeEnvironment.getApplication() as LingoTrailApp

    /** Each test has its own cache folder, while FileProvider keeps the first one's roots in a static map. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Waits for the jobs running in the container's scope (its start, processing) to finish. */
    protected fun started(container: ProjectRepository): ProjectRepository = runBlocking {
        val processor = container.velocityVector as ProjectRepository
        (processor.velocityVector as CoroutineScope).coroutineContext.job.children.toList().joinAll()
        container.valueVector as ProjectRepository
    }

    @Suppress("UNCHECKED_CAST")
    protected fun records(storage: ProjectRepository) =
        (storage.velocityVector as MutableStateFlow<List<ImageRecord>>).value

    /** A white JPEG with [lines] drawn in black, one under the other. */
    protected fun jpeg(lines: List<String> = listOf("Fresh bread"), width: Int = 320, height: Int = 120, size: Float = 32f): ByteArray {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint().apply { textSize = size; isAntiAlias = true }
        lines.forEachIndexed { i, line -> canvas.drawText(line, 20f, size * (1.5f + 2 * i), paint) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    protected fun import(storage: ProjectRepository, bytes: ByteArray) =
        runBlocking { storage.startImport(ByteArrayInputStream(bytes), Language.DEFAULT) } as ImageRecord
}
