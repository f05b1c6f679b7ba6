package app

import J.c0_2
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.text.Layout
import android.text.TextPaint
import androidx.compose.material3.SnackbarHostState
import app.image.BitmapFileLoader
import app.image.ImageFileLoader
import app.image.ShareScanAction
import app.image2.CacheHolder
import app.image2.SizedLruCache
import app.ocr2.PixelRect
import app.ocr2.TableContent
import app.project.ProjectRepository
import app.translation.ImageRecord
import app.translation.Language
import app.translation.RecordStatus
import app.translation.TranslationBlock
import ink.ColorUtils
import ink.InkLayouts
import ink.InkPlacement
import ink.LineList
import ink.SampledColors
import ink.TextMeasurer
import io.github.sfzhou.lingotrail.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File

/** The viewer's picture with the ink overlay, sharing it, and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InkOverlayTest : ScanTestBase() {
    private val container: ProjectRepository by lazy { app.container.also { started(it) } }
    private lateinit var plain: PixelRect
    private lateinit var tableBox: Rect

    /** A DONE scan of a 900x500 page of dark words on paper: a plain line and a two-column price table. */
    private fun scan(): ImageRecord {
        val page = Bitmap.createBitmap(900, 500, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(page)
        canvas.drawColor(Color.rgb(250, 248, 240))
        val ink = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(20, 20, 20); textSize = 48f }
        fun words(text: String, x: Int, y: Int): PixelRect {
            val r = Rect().also { ink.getTextBounds(text, 0, text.length, it) }
            canvas.drawText(text, x.toFloat(), y.toFloat(), ink)
            return PixelRect(x + r.left, y + r.top, x + r.right, y + r.bottom)
        }
        plain = words("Fresh bread today", 60, 120)
        ink.textSize = 36f
        val rows = listOf(words("Bread    3.50", 480, 330), words("Milk      1.20", 480, 390))
        tableBox = Rect(rows[0].left, rows[0].top, rows[1].right, rows[1].bottom)
        val table = TableContent(arrayListOf(listOf("Brot", "3,50"), listOf("Milch", "1,20")))
        return done(page, listOf(
            TranslationBlock("Fresh bread today", "Pain", "text", listOf(plain), 1, null),
            TranslationBlock("Bread 3.50\nMilk 1.20", "Brot 3,50\nMilch 1,20", "table", rows, 2, table),
        ))
    }

    /** [page] imported as a JPEG and stored as DONE with [blocks]. */
    private fun done(page: Bitmap, blocks: List<TranslationBlock>): ImageRecord {
        val jpeg = ByteArrayOutputStream().also { page.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
        val storage = container.valueVector as ProjectRepository
        val imported = import(storage, jpeg)
        return runBlocking { storage.updateProject(imported.id) { ImageRecord.copy(it, null, RecordStatus.DONE, "English", null, blocks, 4) } }!!
    }

    private fun overlay(record: ImageRecord) =
        c0_2(null, null).also { runBlocking { ImageFileLoader(container, record, it).run() } }.value as LineList

    private fun pixels(b: Bitmap, r: Rect) = IntArray(r.width() * r.height()).also { b.getPixels(it, 0, r.width(), r.left, r.top, r.width(), r.height()) }
    private fun dark(b: Bitmap, r: Rect) = pixels(b, r).count { Color.red(it) < 128 }
    /** The right half of the plain line's box: the original words run there, the short translation does not. */
    private fun tail() = Rect((plain.left + plain.right) / 2, plain.top, plain.right, plain.bottom)

    @Test
    fun viewerPictureCarriesTheTranslationsOverTheTextOfANonSquarePage() {
        val record = scan()
        val bitmapState = c0_2(null, null)
        runBlocking { BitmapFileLoader(container, record, bitmapState).run() }
        val src = bitmapState.value as Bitmap
        val overlay = overlay(record)
        assertEquals(listOf(listOf("Pain"), listOf("Brot", "3,50", "Milch", "1,20")),
            overlay.lines.map { b -> b.layouts.map { it.layout.text.toString() } })
        val out = ColorUtils.renderOverlay(src, overlay)
        // Where the original words ran past the translation only the sampled paper is left.
        val fill = overlay.lines[0].paint.color
        assertTrue(ColorUtils.colorDistance(fill, Color.rgb(250, 248, 240)) < 8f)
        assertTrue(dark(src, tail()) > 100)
        assertEquals(setOf(fill), pixels(out, tail()).toSet())
        // The translation's glyphs sit at the start of the line and in the table's cells.
        assertTrue(dark(out, Rect(plain.left, plain.top, tail().left, plain.bottom)) > 50)
        val before = pixels(src, tableBox)
        assertTrue(pixels(out, tableBox).withIndex().count { (i, p) -> p != before[i] } > 500 && dark(out, tableBox) > 200)
        // Away from the boxes nothing changed.
        val all = Rect(0, 0, src.width, src.height)
        val inPixels = pixels(src, all)
        val near = listOf(Rect(plain.left, plain.top, plain.right, plain.bottom), tableBox).onEach { it.inset(-40, -40) }
        pixels(out, all).forEachIndexed { i, p ->
            if (near.none { it.contains(i % src.width, i / src.width) }) assertEquals(inPixels[i], p)
        }
        // A second call is served from the cache.
        assertSame(overlay, overlay(record))
    }

    @Test
    fun singleLineBlockBesideTwoLinesTakesTheNearerOne() {
        val page = Bitmap.createBitmap(900, 500, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(page)
        canvas.drawColor(Color.rgb(250, 248, 240))
        val ink = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(20, 20, 20); textSize = 16f }
        canvas.drawText("near", 405f, 134f, ink)
        canvas.drawText("far", 405f, 181f, ink)
        val record = done(page, listOf(TranslationBlock("x", "Hi", "text", listOf(PixelRect(60, 100, 400, 180)), 1, null)))
        // Neither line overlaps the box (centre at 140 px): the nearer one, at about 128 px, carries the translation.
        assertEquals(128f, overlay(record).lines.single().y * 900 / 1000, 5f)
    }

    @Test
    fun shareWritesTheOverlaidJpegUnderSharedAndStartsTheChooser() {
        val record = scan()
        val overlay = overlay(record)
        val shared = File(app.cacheDir, "shared").apply { mkdirs() }
        val now = System.currentTimeMillis()
        val stale = File(shared, "old.jpg").apply { writeText("x"); setLastModified(now - 25 * 3600_000L) }
        val recent = File(shared, "recent.jpg").apply { writeText("x"); setLastModified(now - 3600_000L) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val guard = c0_2(false, null)
        val host = SnackbarHostState()
        runBlocking { ShareScanAction(this, guard, activity, record, container, host, "Could not share", c0_2(overlay, null)).invoke() }
        assertEquals(false, guard.value)
        assertNull(host.message)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val name = "LingoTrail-${record.id.take(8)}.jpg"
        @Suppress("DEPRECATION") val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(Uri.parse("content://io.github.sfzhou.lingotrail.fileprovider/shared/$name"), uri)
        assertTrue(File(shared, name).length() > 0)
        assertFalse(stale.exists())
        assertTrue(recent.exists())
        // Opened through its content Uri, the picture shows the overlay.
        val picture = app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(900, picture.width)
        assertEquals(0, dark(picture, tail()))
        assertTrue(dark(picture, Rect(plain.left, plain.top, tail().left, plain.bottom)) > 50)
    }

    @Test
    fun coloursDominantBucketAndPickColorsFallbacks() {
        // The fullest 5-bit bucket wins and its pixels are averaged; a tie keeps the lowest bucket.
        val grey = intArrayOf(0xFF101010.toInt(), 0xFF121212.toInt(), 0xFF141414.toInt(), Color.WHITE, Color.WHITE)
        assertEquals(0xFF121212.toInt(), ColorUtils.dominantColor(grey))
        assertEquals(Color.BLACK, ColorUtils.dominantColor(intArrayOf(Color.WHITE, Color.BLACK)))
        assertEquals(-1, ColorUtils.dominantColor(IntArray(0)))
        val record = ImageRecord("r", 0, Language.DEFAULT, RecordStatus.DONE, 100, 50, null, null, emptyList())
        fun pick(colour: Int, stripe: Int = colour) = InkLayouts.pickColors(
            Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888).apply { eraseColor(colour); Canvas(this).drawRect(0f, 0f, 20f, 50f, Paint().apply { color = stripe }) }, record, RectF(0f, 0f, 1000f, 500f))
        // No opaque sample: white on black. No contrast: near-black on light, near-white on dark.
        assertEquals(SampledColors(Color.WHITE, Color.BLACK), pick(Color.TRANSPARENT))
        assertEquals(SampledColors(0xFFF0F0F0.toInt(), 0xFF121212.toInt()), pick(0xFFF0F0F0.toInt()))
        assertEquals(SampledColors(0xFF202020.toInt(), 0xFFF7F7F5.toInt()), pick(0xFF202020.toInt()))
        // Text of about the background's luminance is unreadable: near-black on this grey instead.
        assertEquals(SampledColors(0xFF808080.toInt(), 0xFF121212.toInt()), pick(0xFF808080.toInt(), Color.rgb(200, 100, 100)))
    }

    @Test
    fun textFitBisectionAndTableColumns() {
        val text = "Hello world"
        val measurer = TextMeasurer(TextPaint(Paint.ANTI_ALIAS_FLAG), text, Layout.Alignment.ALIGN_NORMAL)
        assertNull(ColorUtils.fitTextSize(" ", 300f, 40f, 4f, 40f, measurer))
        assertNull(ColorUtils.fitTextSize(text, 1f, 40f, 4f, 40f, measurer))
        assertNull(ColorUtils.fitTextSize(text, 300f, 40f, 20f, 10f, measurer))
        assertNull(ColorUtils.fitTextSize(text, 300f, 5f, 20f, 40f, measurer))
        assertEquals(40f, ColorUtils.fitTextSize(text, 1000f, 500f, 4f, 40f, measurer))
        // The largest size that fits, to within the bisection's 0.1 step.
        val fitted = ColorUtils.fitTextSize(text, 1000f, 30f, 4f, 100f, measurer)!!
        assertTrue(measurer.measure(text, fitted, 1000f).height <= 30f)
        assertTrue(measurer.measure(text, fitted + 0.1f, 1000f).height > 30f)

        fun cells(vararg rows: List<String>) = InkLayouts.buildPlacements(
            TranslationBlock("", "", "table", emptyList(), rows.size, TableContent(arrayListOf(*rows))),
            InkPlacement(0f, 0f, 0f, 100f, 30f, 12f, RectF(), RectF()), SampledColors(Color.WHITE, Color.BLACK), false)
        // Two columns split 64/36 (blank rows dropped, 1.5 padding); a short number in the last column aligns right.
        val two = cells(listOf("Bread", "3.50"), listOf("Milk", "x"), listOf(" ", ""))
        assertEquals(listOf(-98.5f, 29.5f, -98.5f, 29.5f), two.map { it.x })
        assertEquals(listOf(125, 69, 125, 69), two.map { it.layout.width })
        assertEquals(listOf(Layout.Alignment.ALIGN_NORMAL, Layout.Alignment.ALIGN_OPPOSITE, Layout.Alignment.ALIGN_NORMAL, Layout.Alignment.ALIGN_NORMAL),
            two.map { it.layout.alignment })
        // Other counts split evenly; a number beside a CJK letter is not numeric.
        val three = cells(listOf("a", "b", "12"), listOf("c", "d", "3個"))
        assertEquals(listOf(63, 63, 63), three.take(3).map { it.layout.width })
        assertEquals(listOf(Layout.Alignment.ALIGN_OPPOSITE, Layout.Alignment.ALIGN_NORMAL), listOf(three[2], three[5]).map { it.layout.alignment })
    }

    @Test
    fun samplingGridContrastEdgesPercentileAndSpread() {
        // A 6x6 black square on white: only its pixels with a white neighbour within two samples count.
        val bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        for (x in 2..7) for (y in 2..7) bitmap.setPixel(x, y, Color.BLACK)
        val points = ColorUtils.sampleGrid(bitmap, 5f, 5f, 5f, 5f)!!.findContrastPoints().map { it.x.toInt() to it.y.toInt() }.toSet()
        val square = (2..7).flatMap { x -> (2..7).map { y -> x to y } }.toSet()
        assertEquals(square - setOf(4 to 4, 4 to 5, 5 to 4, 5 to 5), points)
        // The box is clamped to the bitmap first; under 4 samples on a side gives nothing.
        assertNull(ColorUtils.sampleGrid(bitmap, 1f, 5f, 2f, 5f))
        assertEquals(16, ColorUtils.sampleGrid(bitmap, 2f, 2f, 2f, 2f)!!.pixels.size)
        assertEquals(3f, ColorUtils.sampleGrid(bitmap, 9f, 5f, 5f, 5f)!!.halfWidth)

        val sorted = floatArrayOf(1f, 2f, 3f, 4f, 5f)
        assertEquals(listOf(4f, 5f, 1f, 0f), listOf(ColorUtils.percentile(sorted, 0.9f), ColorUtils.percentile(sorted, 2f),
            ColorUtils.percentile(sorted, -1f), ColorUtils.percentile(FloatArray(0), 0.5f)))
        // Weighted bins squared: two points in the first of ten bins and one in the last.
        assertEquals(5f, ColorUtils.spread(1f, floatArrayOf(0f, 0f, 10f), floatArrayOf(1f, 1f, 1f)))
        assertEquals(2f, ColorUtils.spread(1f, floatArrayOf(0f, 0f, 10f), floatArrayOf(0.5f, 0.5f, 1f)))
        assertEquals(0f, ColorUtils.spread(1f, floatArrayOf(3f, 3f), floatArrayOf(1f, 1f)))
    }

    @Test
    fun eachCacheModeCountsItsOwnUnit() {
        val holder = container.endVelocityVector as CacheHolder
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        val sampled = holder.sampledCache as SizedLruCache
        val full = holder.fullCache as SizedLruCache
        sampled.put("a", bitmap)
        full.put("a", bitmap)
        holder.cache.put("a", LineList(arrayListOf(), 1, 1))
        holder.cache.put("b", LineList(arrayListOf(), 1, 1))
        // Bitmaps count whole kilobytes (40000 bytes: 39); ink results count one an entry.
        assertEquals(listOf(39, 39, 2), listOf(sampled.size(), full.size(), holder.cache.size()))
    }
}
