/*
 * Checks the rules the processing job rests on, each through the real code. PageParser turns model
 * output into labelled blocks with boxes scaled from 0..1000 to 0..1, and HtmlTextUtils flattens
 * HTML to text. Translator is exercised three ways: batching requests against a local API server,
 * retrying with backoff, and classifying OCR replies from a JDK HttpServer. ConfigUpdater edits
 * settings, and EntryRemover cleans up the job map. The servers are started per test and stopped
 * in finally blocks.
 */
package app

import app.cache.files.EntryRemover
import app.graphics.Translator
import app.ocr.ErrorKind
import app.ocr.OcrException
import app.ocr2.HtmlTextUtils
import app.ocr2.NormRect
import app.ocr2.PageParser
import app.project.ProjectRepository
import app.translation.ConfigUpdater
import app.translation.Language
import app.translation.TranslationSettings
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiStandInServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/** The rules the processing job rests on: page parsing, HTML text, batching, retries, OCR errors, settings and job cleanup. */
@RunWith(RobolectricTestRunner::class)
class ProcessingRulesTest : ScanTestBase() {
    /**
     * Reduces each parsed block to its label, text and boxes for direct comparison.
     */
    private fun page(text: String) = PageParser.parse(text).map { Triple(it.label, it.text, it.boxes) }

    /**
     * Labels are trimmed and lower-cased, and an empty ref becomes text. [800,600,200,100] is
     * reordered into left 0.2, top 0.1, right 0.8, bottom 0.6, a 1-wide box is dropped, and &amp;
     * is decoded; the last ref has no text after it and adds no block.
     */
    @Test
    fun pageParserReadsLabelsTextAndBoxes() {
        // Corners in either order, a stray fifth number, fullwidth tags, a tiny box dropped.
        assertEquals(
            listOf(
                Triple("title", "Menu & more", listOf(NormRect(0.2f, 0.1f, 0.8f, 0.6f))),
                Triple("text", "Tea", listOf(NormRect(0.1f, 0.1f, 0.3f, 0.2f))),
                Triple("text", "Hi", emptyList()),
            ),
            page("<|ref|> Title <|/ref|><|box|>[[800,600,200,100]]<|/box|>\nMenu &amp; more\n" +
                "<|ref|><|/ref|><|box|>[[100,100,300,200,7]]<|/box|>Tea" +
                "<｜ref｜>text<｜/ref｜><｜box｜>[[100,100,101,300]]<｜/box｜>Hi<|ref|>text<|/ref|><|box|>[[5,5,5.5,9]]<|/box|>"),
        )
        // Boxes sorted by top, then left, at most eight.
        val boxes = page("<|ref|>text<|/ref|><|box|>[[500,100,600,200],[100,100,200,200],[0,50,50,90]" +
            (1..8).joinToString("") { ",[0,${100 + it * 50},10,${110 + it * 50}]" } + "]<|/box|>")[0].third
        // Eleven boxes go in and only eight are kept.
        assertEquals(8, boxes.size)
        // The box with top 0.05 comes first, then the two with top 0.1 ordered by left 0.1 and
        // 0.5.
        assertEquals(listOf(0f, 0.1f, 0.5f), boxes.take(3).map { it.left })
        // A table: rows of non-empty cells, its markup kept as translation input.
        val markup = "<table><tr><td>Tea</td><td>2 €</td></tr><tr><td> </td></tr><tr><th>Cake</th><td>3</td></tr></table>"
        val table = PageParser.parse("<|ref|>table<|/ref|><|box|>[[0,0,1000,500]]<|/box|>$markup\n").single()
        // The row holding only a blank cell is dropped, and th cells count like td cells.
        assertEquals(listOf(listOf("Tea", "2 €"), listOf("Cake", "3")), table.table!!.rows)
        // The text joins cells with spaces and rows with newlines, while the untouched markup is
        // what gets translated.
        assertEquals("Tea 2 €\nCake 3" to markup, table.text to table.translationInput)
        assertEquals(2, table.lineCount)
        // No ref tags: the cleaned page is one text line without boxes; a blank page gives nothing.
        assertEquals(listOf(Triple("text", "Hello\nworld", emptyList<NormRect>())), page("## Hello<br>world"))
        assertEquals(emptyList<Any>(), page(" \n"))
    }

    @Test
    fun htmlToTextHandlesBreaksEntitiesReferencesHeadingsAndWhitespace() {
        val raw = "<p>Line&nbsp;one<BR/>  two&amp;three </p><br />\n## Heading\n#7 menu\n" +
            "&lt;b&gt; &#65;&#x41;&#99999999999;\u200B!\t\tend\u00A0x"
        // The nbsp entity and character become spaces; <BR/> in any case breaks the line, with the
        // leading spaces trimmed; and the ## marker goes while #7 stays. Decimal &#65; becomes A,
        // but hex and overflowing references stay as written; the zero-width space is removed and
        // the two tabs collapse to one space.
        assertEquals("Line one\ntwo&three\nHeading\n#7 menu\n<b> A&#x41;&#99999999999;! end x", HtmlTextUtils.htmlToText(raw, true))
        // With false, the output is a single line: two divs split by blank lines give "a b".
        assertEquals("a b", HtmlTextUtils.htmlToText("<div>a</div>\n\n<div>b</div>", false))
    }

    /**
     * A batch closes at 25 texts or when adding a text would pass 1500 chars. 1000 + 500 fits in
     * one request, 1000 + 501 needs two, and a 2000-char text still goes out alone; no texts means
     * no request.
     */
    @Test
    fun translationsAreBatchedBy25TextsOr1500CharactersAndMergedInOrder() {
        val server = ApiStandInServer.start("k")
        try {
            val client = Translator(server.baseUrl(), "k", "m")
            fun requests(texts: List<String>): Int {
                // The request counter is reset so each list is counted on its own.
                server.requests.set(0)
                runBlocking { client.translate(texts, Language.GERMAN, null) }
                return server.requests.get()
            }
            assertEquals(listOf(0, 1, 2, 1, 2, 2), listOf(
                emptyList(), List(25) { "w" }, List(26) { "w" }, listOf("a".repeat(1000), "b".repeat(500)),
                listOf("a".repeat(1000), "b".repeat(501)), listOf("a".repeat(2000), "b"),
            ).map(::requests))
            // Thirty texts make two batches, and their results come back in input order along with
            // the source language's name.
            val outcome = runBlocking { client.translate(List(30) { "x y$it" }, Language.GERMAN, Language.FRENCH) }
            assertEquals(List(30) { "[German] y$it x" }, outcome.getLines())
            assertEquals("French", outcome.sourceLanguage)
        } finally {
            server.stop()
        }
    }

    /**
     * With one retry, the first two kinds by ordinal plus RATE_LIMIT and SERVER are tried twice
     * and every other kind once; PARSE is retried only when asked.
     */
    @Test
    fun retryWithBackoffRetriesTransientFailuresAndParseOnlyWhenAsked() {
        val client = Translator("", "k", "m")
        fun calls(kind: ErrorKind, parseToo: Boolean = false): Int {
            var calls = 0
            // Each failure's message is its call number, so matching it to calls proves the last
            // failure is the one rethrown.
            val thrown = runCatching { runBlocking { client.retryWithBackoff(1, parseToo) { calls++; throw OcrException(kind, "$calls") } } }
            assertEquals("$calls", thrown.exceptionOrNull()!!.message)
            return calls
        }
        val kinds = ErrorKind.values().toList()
        assertEquals(kinds.map { if (it.ordinal <= 1 || it == ErrorKind.RATE_LIMIT || it == ErrorKind.SERVER) 2 else 1 }, kinds.map { calls(it) })
        assertEquals(2, calls(ErrorKind.PARSE, parseToo = true))
        var calls = 0
        // With two retries, two failures are absorbed and the third call's result is returned.
        assertEquals("ok", runBlocking { client.retryWithBackoff(2, false) { if (++calls < 3) throw OcrException(ErrorKind.NETWORK) else "ok" } })
    }

    @Test
    fun ocrResponsesAreClassifiedByStatusAndErrorMessage() {
        var reply = 200 to ""
        // Port 0 lets the system pick a free port; every request is answered with whatever reply
        // holds at the time.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                ex.requestBody.readAllBytes()
                val bytes = reply.second.toByteArray()
                ex.sendResponseHeaders(reply.first, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        try {
            val client = Translator("http://127.0.0.1:${http.address.port}/", "k", "m")
            // A successful result is returned as the text, and an OcrException becomes its kind
            // and message, so both paths compare with assertEquals.
            fun outcome(status: Int, body: String): Any = runBlocking {
                reply = status to body
                try { client.recognize(ByteArray(4)) } catch (e: OcrException) { e.kind to e.message }
            }
            fun kind(status: Int, body: String) = (outcome(status, body) as Pair<*, *>).first
            // Text from each page object is joined by newlines, skipping the non-object entry and
            // the blank text.
            assertEquals("a\nb", outcome(200, """{"pages":[{"text":"a"},1,{"text":" "},{"text":"b"}]}"""))
            // The code is used as the message when the message is empty.
            assertEquals(ErrorKind.TIMEOUT to "timeout", outcome(200, """{"error":{"code":"timeout","message":""}}"""))
            assertEquals(ErrorKind.TIMEOUT, kind(200, """{"error":{"message":"too large, not done in time"}}"""))
            assertEquals(ErrorKind.BAD_IMAGE, kind(200, """{"error":{"message":"format not supported"}}"""))
            assertEquals(ErrorKind.SERVER, kind(200, """{"error":{"message":"server busy"}}"""))
            // An error message matching none of the known cases gives UNKNOWN and keeps the
            // message.
            assertEquals(ErrorKind.UNKNOWN to "quota", outcome(200, """{"error":{"message":"quota"}}"""))
            assertEquals(ErrorKind.PARSE, kind(200, "<html>"))
            assertEquals(ErrorKind.PARSE to "OCR response has no pages", outcome(200, "{}"))
            // Status 400 means BAD_IMAGE with the server's message, and 402 means BALANCE whatever
            // the body.
            assertEquals(ErrorKind.BAD_IMAGE to "bad picture", outcome(400, """{"error":{"message":"bad picture"}}"""))
            assertEquals(ErrorKind.BALANCE, kind(402, ""))
        } finally {
            http.stop(0)
        }
    }

    /**
     * Mode 1 sets the base URL, trimmed and without trailing slashes, and falls back to the
     * default URL when nothing is left; mode 0 sets the trimmed key. All other fields stay as they
     * were.
     */
    @Test
    fun baseUrlIsTrimmedAndDefaultedAndTheKeyTrimmed() {
        val settings = TranslationSettings("old", Language.ENGLISH, null, "https://a", "m", true)
        fun url(text: String) = (ConfigUpdater(text, 1).invoke(settings) as TranslationSettings).baseUrl
        assertEquals(listOf("http://h:1/v", "https://api.deepseek.com", "https://api.deepseek.com"), listOf(url(" http://h:1/v//\n"), url(" / "), url("")))
        assertEquals(settings.copy(apiKey = "key"), ConfigUpdater(" key\n", 0).invoke(settings))
        assertEquals(settings.copy(baseUrl = "http://h"), ConfigUpdater("http://h", 1).invoke(settings))
    }

    /**
     * EntryRemover clears the id only while the map still holds the job it was given, so an older
     * job ending late leaves the newer entry in place.
     */
    @Test
    fun entryRemoverKeepsANewerJobUnderTheSameId() {
        // The processor comes from app.container, and its job map is read through
        // endVelocityVector.
        val processor = app.container.velocityVector as ProjectRepository
        @Suppress("UNCHECKED_CAST")
        val jobs = processor.endVelocityVector as ConcurrentHashMap<String, Job>
        val newer = Job()
        jobs["scan"] = newer
        // invoke(null) is called the way a job completion handler would be, with no failure.
        EntryRemover(processor, "scan", Job()).invoke(null)
        assertSame(newer, jobs["scan"])
        EntryRemover(processor, "scan", newer).invoke(null)
        assertNull(jobs["scan"])
    }
}
