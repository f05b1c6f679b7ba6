/*
 * Checks that importing a picture writes its scan folder and lists a PROCESSING record, and that
 * empty or undecodable bytes are refused with an ImageException and add nothing. It also checks
 * that a second ProjectRepository reads stored scans back from disk. Each test first waits on the
 * application's container through ScanTestBase.started, so its start jobs have ended before any
 * import. The restart test builds that second repository over the same app, so what it lists comes
 * only from the files the first one wrote.
 */
package app

import app.image2.ImageException
import app.project.ProjectRepository
import app.translation.ImageRecord
import app.translation.RecordStatus
import app.ocr.ErrorKind
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Import and restart, through the container the application class builds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanStorageTest : ScanTestBase() {
    @Test
    fun importWritesTheScanFolderAndListsItAsProcessing() {
        val storage = started(app.container)
        val record = import(storage, jpeg())
        val dir = File(File(app.filesDir, "scans"), record.id)
        assertTrue(File(dir, "original.jpg").length() > 0 && File(dir, "thumb.jpg").length() > 0)
        val meta = JSONObject(File(dir, "meta.json").readText())
        assertEquals("PROCESSING", meta.getString("status"))
        // jpeg() draws a 320 x 120 picture by default, so the width in meta.json is the drawn
        // bitmap's width.
        assertEquals(320, meta.getInt("width"))
        assertEquals(listOf(record), records(storage))
        assertEquals(RecordStatus.PROCESSING, record.status)
    }

    @Test
    fun importRefusesAnEmptyStreamAndAPictureItCannotDecode() {
        val storage = started(app.container)
        assertEquals("Empty image", assertThrows(ImageException::class.java) { import(storage, ByteArray(0)) }.message)
        assertEquals("Image could not be decoded",
            assertThrows(ImageException::class.java) { import(storage, "not a picture".toByteArray()) }.message)
        // Neither refused import leaves a record behind.
        assertTrue(records(storage).isEmpty())
    }

    @Test
    fun restartReadsScansBackShowsUnfinishedOnesFailedAndSkipsBrokenFolders() {
        val storage = started(app.container)
        val first = import(storage, jpeg())
        // A folder holding only original.jpg and no meta.json, which the restart must skip.
        val broken = File(File(app.filesDir, "scans"), "no-meta").apply { mkdirs() }
        File(broken, "original.jpg").writeBytes(jpeg())
        val restarted = records(started(ProjectRepository(app, 0)))
        assertEquals(listOf(first.id), restarted.map { it.id })
        // The scan was stored while still PROCESSING, so after the restart it is listed as FAILED
        // with kind UNKNOWN, and its width is kept.
        assertEquals(RecordStatus.FAILED, restarted[0].status)
        assertEquals(ErrorKind.UNKNOWN, restarted[0].errorKind)
        assertEquals(first.width, restarted[0].width)
    }
}
