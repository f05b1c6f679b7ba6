package app

import app.image.ProcessItemAction
import app.image2.CacheHolder
import app.ocr.ErrorKind
import app.project.ProjectRepository
import app.translation.ConfigUpdater
import app.translation.ImageRecord
import app.translation.Language
import app.translation.LanguageUpdater
import app.translation.RecordStatus
import app.translation.StatusUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.ApiStandInServer
import java.io.File

/** Processing and retranslating a scan, from the container the application class builds, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanProcessingTest : ScanTestBase() {
    private val server = ApiStandInServer.start("test-key")

    @After
    fun stop() = server.stop()

    private val words = listOf("FRESH BREAD", "HOT COFFEE")

    /** Points the settings at the stand-in with [key], imports [bytes] and processes the scan to its end. */
    private fun process(bytes: ByteArray, key: String = "test-key"): ImageRecord {
        val storage = started(app.container)
        val settings = app.container.source as CacheHolder
        settings.dispatch(ConfigUpdater(" " + server.baseUrl() + "/ ", 1))
        settings.dispatch(ConfigUpdater(key, 0))
        return processAgain(import(storage, bytes))
    }

    /** What the viewer's effect does with [record] (ProcessItemAction), waited for; the stored record after. */
    @Suppress("UNCHECKED_CAST")
    private fun processAgain(record: ImageRecord): ImageRecord {
        runBlocking { (ProcessItemAction(null, app.container, record) as suspend CoroutineScope.() -> Any?)(this) }
        return started(app.container).project(record.id)!!
    }

    @Test
    fun processRecognisesTranslatesAndSavesTheBlocks() {
        val record = process(jpeg(words, 800, 400, 64f))
        assertEquals(RecordStatus.DONE, record.status)
        assertEquals("English", record.sourceLanguage)
        assertEquals(words, record.blocks.map { it.original })
        assertEquals(listOf("[English] BREAD FRESH", "[English] COFFEE HOT"), record.blocks.map { it.translation })
        // The words are drawn from x 20 with baselines at 96 and 224 on the 800 x 400 scan.
        val boxes = record.blocks.map { it.boxes.single() }
        assertTrue(boxes.toString(), boxes.all { it.left in 15..35 && it.right in 350..450 })
        assertTrue(boxes.toString(), boxes[0].top in 40..60 && boxes[0].bottom in 90..105 && boxes[1].top in 168..188)
        assertEquals(listOf(1, 1), record.blocks.map { it.lineCount })
        val meta = JSONObject(File(File(app.filesDir, "scans"), record.id).resolve("meta.json").readText())
        assertEquals("DONE", meta.getString("status"))
        assertEquals("[English] COFFEE HOT", meta.getJSONArray("blocks").getJSONObject(1).getString("translation"))
    }

    @Test
    fun aPictureWithoutTextEndsDoneWithNoBlocks() {
        val record = process(jpeg(emptyList(), 400, 200))
        assertEquals(RecordStatus.DONE, record.status)
        assertTrue(record.blocks.isEmpty())
        assertEquals(1, server.requests.get())
    }

    @Test
    fun keysAndServerErrorsEndFailedWithTheirKind() {
        val picture = jpeg(words, 800, 400, 64f)
        // A blank key fails before any request; a wrong one is refused by the server.
        assertEquals(RecordStatus.FAILED to ErrorKind.AUTH, process(picture, " ").let { it.status to it.errorKind })
        assertEquals(0, server.requests.get())
        assertEquals(ErrorKind.AUTH, process(picture, "wrong-key").errorKind)
        assertEquals(1, server.requests.getAndSet(0))
        // A server error is retried once on the upload before the scan fails.
        server.failStatus = 503
        assertEquals(RecordStatus.FAILED to ErrorKind.SERVER, process(picture).let { it.status to it.errorKind })
        assertEquals(2, server.requests.get())
    }

    @Test
    fun aNewTargetLanguagePutsTheScanBackToProcessingAndTranslatesAgain() {
        val first = process(jpeg(words, 800, 400, 64f))
        assertEquals(first, processAgain(first))
        assertEquals(2, server.requests.get())
        // The viewer's language choice: the settings' target, then the scan back to PROCESSING.
        (app.container.source as CacheHolder).dispatch(LanguageUpdater(Language.FRENCH, 1))
        val storage = app.container.valueVector as ProjectRepository
        val back = runBlocking { storage.updateProject(first.id, StatusUpdater(Language.FRENCH, 2)) }!!
        assertEquals(RecordStatus.PROCESSING to Language.FRENCH, back.status to back.targetLanguage)
        val again = processAgain(back)
        assertEquals(RecordStatus.DONE to Language.FRENCH, again.status to again.targetLanguage)
        assertEquals(listOf("[French] BREAD FRESH", "[French] COFFEE HOT"), again.blocks.map { it.translation })
    }
}
