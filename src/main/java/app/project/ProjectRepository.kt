/*
 * Stores scanned images with their recognition and translation results, and fills the fields
 * differently for each constructor. The settings constructor reads shared preferences, builds a
 * storage instance (mode 4) and a processor instance wired to that storage, then launches startup
 * work on a supervised background scope. startProcessing starts at most one active job per scan
 * id, and each job runs process. process reads the settings, sends the image to the Translator for
 * recognition and translation, turns the reply into blocks and writes them through the storage's
 * updateProject. updateProject serializes edits with a mutex, saves each change, then publishes
 * the new list.
 */
package app.project

import android.graphics.Typeface
import app.graphics.Translator
import app.navigation.TextMatchMapper as Transforms
import app.image2.ImageException as BadImageException
import app.image2.CacheHolder as SettingsStore
import app.locale.LanguageCompanion as LanguageCodes
import app.ocr.ErrorKind
import app.ocr.OcrException
import app.ocr2.OcrLine
import app.ocr2.PageParser
import app.ocr2.PixelRect
import app.ocr2.TableContent
import app.ocr2.TableParser
import app.ocr2.TranslationUnit
import app.processing.JobCleanup
import app.processing.ProcessTask
import app.processing.ReadImageTask
import app.results.ResultApplier
import app.startup.StartupTask
import app.state.FailureMarker
import app.translation.ImportTask
import app.translation.Language
import app.translation.ImageRecord
import app.translation.SaveProjectTask
import app.translation.StatusUpdater
import app.translation.TranslationBlock
import app.translation.TranslationSettings
import io.github.sfzhou.lingotrail.LingoTrailApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import m.r0
import m.r_2
import m.s_2
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.InputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

/**
 * Serves several roles depending on the constructor used: settings holder, scan storage,
 * scan processor, emoji metadata index or per-dimension animation spec.
 */
class ProjectRepository : r0 {
    /**
     * The four nullable fields hold different things depending on the constructor. The storage
     * instance keeps the read-only scan list here, the processor keeps its job map, and the
     * settings instance keeps a spare SettingsStore. The j override keeps its lazily created
     * output vector here.
     */
    @JvmField var endVelocityVector: Any? = null
    /**
     * Only this field is assigned in every constructor. It holds the scans directory, the
     * SettingsStore, the storage instance, metadata, or the object that the r0 overrides cast to
     * s_2 and query by index.
     */
    @JvmField val source: Any?
    @JvmField var velocityVector: Any? = null
    /**
     * Holds the storage mutex, the storage instance, the processor's SettingsStore, the code-point
     * char buffer, or the reused output of g.
     */
    @JvmField var valueVector: Any? = null

    constructor(source: Any?) {
        this.source = source
    }

    /**
     * Any mode other than 4 builds the full settings graph. Mode 4 builds only scan storage under
     * filesDir/scans.
     */
    constructor(app: LingoTrailApp, mode: Int) {
        when (mode) {
            4 -> {
                // Scan storage: directory, write lock and the in-memory list of scans.
                source = File(app.filesDir, "scans")
                // Locked by updateProject so that read, save and publish happen as one step per
                // change.
                valueVector = Mutex()
                val scans = MutableStateFlow<List<ImageRecord>>(emptyList())
                velocityVector = scans
                // Consumers get the read-only view. The mutable flow is written only inside
                // updateProject.
                endVelocityVector = scans.asStateFlow()
            }
            else -> {
                // Settings loaded from shared preferences, plus storage and processor built on them.
                val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
                val store = SettingsStore()
                val prefs = app.getSharedPreferences("lingotrail_settings", 0)
                store.prefs = prefs
                var targetLanguage = Language.DEFAULT
                // A blank or missing key counts as no key. This value also becomes the default for
                // onboarding_complete, so a stored key alone marks onboarding as done.
                val hasKey = (prefs.getString("api_key", "") ?: "").isNotBlank()
                val defaults =
                        TranslationSettings(
                                "",
                                targetLanguage,
                                null,
                                "https://api.deepseek.com",
                                "deepseek-flash",
                                hasKey,
                        )
                val apiKey = prefs.getString("api_key", "") ?: ""
                // An unrecognised or missing stored code returns null, and in that case
                // Language.DEFAULT is kept.
                val storedTarget = LanguageCodes.fromCode(prefs.getString("target_language", null))
                if (storedTarget != null) {
                    targetLanguage = storedTarget
                }
                val sourceLanguage = LanguageCodes.fromCode(prefs.getString("source_language", null))
                // A stored blank value falls back to the default URL, not just a missing one. For
                // example, "  " becomes the default.
                val baseUrl =
                        prefs.getString("base_url", "https://api.deepseek.com")?.takeUnless { it.isBlank() }
                                ?: "https://api.deepseek.com"
                val settings =
                        MutableStateFlow(
                                defaults.copy(
                                        apiKey = apiKey,
                                        targetLanguage = targetLanguage,
                                        sourceLanguage = sourceLanguage,
                                        baseUrl = baseUrl,
                                        onboardingComplete = prefs.getBoolean("onboarding_complete", hasKey),
                                )
                        )
                store.mutableSettings = settings
                store.settings = settings.asStateFlow()
                source = store
                // Built in this order: storage first, then the processor that needs both storage
                // and settings.
                val scans = ProjectRepository(app, 4)
                valueVector = scans
                velocityVector = ProjectRepository(scans, store, scope)
                endVelocityVector = SettingsStore(0)
                // Launched last, after every field of this instance has been assigned, because the
                // task receives this instance.
                scope.launch(block = StartupTask(this))
            }
        }
    }

    /**
     * Processor role: scan storage, settings, the scope that jobs run in, and a map of running
     * jobs keyed by scan id.
     */
    constructor(scans: ProjectRepository, settings: SettingsStore, scope: CoroutineScope) {
        source = scans
        valueVector = settings
        velocityVector = scope
        endVelocityVector = ConcurrentHashMap<String, Job>()
    }

    constructor(typeface: Typeface, metadata: j1.b_2) {
        endVelocityVector = typeface
        source = metadata
        velocityVector = i1.t_2(1024)
        // A non-zero a(6) gives an offset relative to metadata.a. The int there is a further
        // relative offset to the int holding the entry count. An offset of zero means the count is
        // zero.
        val listOffset = metadata.a(6)
        val size: Int
        if (listOffset != 0) {
            val position = listOffset + metadata.a
            val vector = metadata.b.getInt(position) + position
            size = metadata.b.getInt(vector)
        } else {
            size = 0
        }
        // Two chars per entry, because Character.toChars writes one char for a BMP code point and
        // two for a supplementary one. This lets every entry fit at index i * 2.
        valueVector = CharArray(size * 2)
        // Reads the same field a(6) again to get the loop count, so the loop visits exactly the
        // entries the buffer was sized for.
        val countOffset = metadata.a(6)
        val count: Int
        if (countOffset != 0) {
            val position = countOffset + metadata.a
            val vector = metadata.b.getInt(position) + position
            count = metadata.b.getInt(vector)
        } else {
            count = 0
        }
        for (i in 0 until count) {
            val item = i1.v_2(this, i)
            val entry = item.c()
            val codepointOffset = entry.a(4)
            // A zero offset stores code point 0 for this entry.
            val codepoint = if (codepointOffset != 0) entry.b.getInt(codepointOffset + entry.a) else 0
            Character.toChars(codepoint, valueVector as CharArray, i * 2)
            // Throws IllegalArgumentException for an entry whose length is not positive, before
            // end = length - 1 could go negative.
            require(item.b() > 0) { "invalid metadata codepoint length" }
            val end = item.b() - 1
            (velocityVector as i1.t_2).a(item, 0, end)
        }
    }

    constructor(spec: m.C_2) : this(B.F_2(25, spec))

    /**
     * Returns the largest of the per-index results from source's d. For example, results of 120
     * and 300 give 300. When initialValue.b() is 0 the result is 0.
     */
    override fun b(initialValue: r_2, targetValue: r_2, initialVelocity: r_2): Long {
        var duration = 0L
        for (i in 0 until initialValue.b()) {
            duration =
                    Math.max(
                            duration,
                            (source as s_2).get(i).d(initialValue.a(i), targetValue.a(i), initialVelocity.a(i)),
                    )
        }
        return duration
    }

    /**
     * Searches the current snapshot of the list and returns the first entry with a matching id, or
     * null. Only the storage instance can answer, because of the cast.
     */
    fun project(id: String): ImageRecord? {
        @Suppress("UNCHECKED_CAST")
        return (velocityVector as MutableStateFlow<List<ImageRecord>>).value.firstOrNull { it.id == id }
    }

    /**
     * Creates the output from initialVelocity.c() on the first call and reuses it afterwards, so
     * each call overwrites the vector returned by the previous call.
     */
    override fun e(playTimeNanos: Long, initialValue: r_2, targetValue: r_2, initialVelocity: r_2): r_2 {
        if (velocityVector == null) {
            velocityVector = initialVelocity.c()
        }
        val vector = velocityVector as r_2
        for (i in 0 until vector.b()) {
            (velocityVector as r_2).e(
                    (source as s_2).get(i).c(playTimeNanos, initialValue.a(i), targetValue.a(i), initialVelocity.a(i)),
                    i,
            )
        }
        return velocityVector as r_2
    }

    /**
     * Uses source as a B.F_2. playTimeNanos becomes milliseconds, for example 50,000,000 ns
     * becomes 50 ms. That value divided by the duration from spec.e is the fraction passed to
     * l.b_2.a: with a duration of 200 the fraction is 0.25. A duration of zero or less passes 1.0.
     */
    fun f(playTimeNanos: Long, initialValue: r_2, initialVelocity: r_2): r_2 {
        if (velocityVector == null) {
            velocityVector = initialValue.c()
        }
        val vector = velocityVector as r_2
        for (i in 0 until vector.b()) {
            val velocity = initialVelocity.a(i)
            val spec = source as B.F_2
            val playTimeMillis = playTimeNanos / 1000000L
            val flingInfo = (spec.e as l.C_2).a(velocity)
            val duration = flingInfo.c
            // The stored component is the sign of flingInfo.a times progress.b times flingInfo.b,
            // divided by the duration and multiplied by 1000.
            val progress = l.b_2.a(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f)
            (velocityVector as r_2).e(
                    Math.signum(flingInfo.a) * progress.b * flingInfo.b / duration * 1000.0f,
                    i,
            )
        }
        return velocityVector as r_2
    }

    /**
     * Same lazy creation and reuse as e, but the output lives in valueVector and each component
     * comes from source's b.
     */
    override fun g(playTimeNanos: Long, initialValue: r_2, targetValue: r_2, initialVelocity: r_2): r_2 {
        if (valueVector == null) {
            valueVector = initialValue.c()
        }
        val vector = valueVector as r_2
        for (i in 0 until vector.b()) {
            (valueVector as r_2).e(
                    (source as s_2).get(i).b(playTimeNanos, initialValue.a(i), targetValue.a(i), initialVelocity.a(i)),
                    i,
            )
        }
        return valueVector as r_2
    }

    /**
     * Builds the path scans/<id>/original.jpg under the storage directory. This needs the storage
     * instance, whose source is a File.
     */
    fun originalImageFile(id: String): File = File(File(source as File, id), "original.jpg")

    /**
     * Lazily creates endVelocityVector from initialVelocity.c() and fills each index from source's
     * e.
     */
    override fun j(initialValue: r_2, targetValue: r_2, initialVelocity: r_2): r_2 {
        if (endVelocityVector == null) {
            endVelocityVector = initialVelocity.c()
        }
        val vector = endVelocityVector as r_2
        for (i in 0 until vector.b()) {
            (endVelocityVector as r_2).e(
                    (source as s_2).get(i).e(initialValue.a(i), targetValue.a(i), initialVelocity.a(i)),
                    i,
            )
        }
        return endVelocityVector as r_2
    }

    /**
     * Runs ImportTask on the IO dispatcher and returns whatever it produces.
     */
    suspend fun startImport(stream: InputStream, language: Language): Any? =
            withContext(Dispatchers.IO, ImportTask(stream, this, language))

    /** Persists the scan as failed with the given error kind. */
    suspend fun markFailed(id: String, errorKind: ErrorKind) {
        (source as ProjectRepository).updateProject(id, FailureMarker(1, errorKind))
    }

    /** Runs recognition and translation for one scan and stores the result or the failure. */
    @Suppress("UNCHECKED_CAST")
    suspend fun process(id: String) {
        // Takes a single snapshot of the settings, so changes made while processing runs do not
        // affect this run.
        val settings = (valueVector as SettingsStore).mutableSettings.value
        val scans = source as ProjectRepository
        // A scan id that is not stored ends processing without any change.
        val project = scans.project(id) ?: return
        if (settings.apiKey.isBlank()) {
            scans.updateProject(id, Transforms(15) as (ImageRecord) -> ImageRecord)
            return
        }
        val targetLanguage = settings.targetLanguage
        // Sets the status before any network or file work, so it is visible while recognition
        // runs.
        scans.updateProject(id, StatusUpdater(targetLanguage, 2))
        try {
            val client = Translator(apiKey = settings.apiKey, baseUrl = settings.baseUrl, model = settings.model)
            val imageBytes = withContext(Dispatchers.IO, ReadImageTask(this, id))
            val response = client.recognize(imageBytes)
            // Lines whose text is blank are dropped. Only the remaining lines are translated and
            // matched back by index.
            val lines = PageParser.parse(response).toList().filter { !it.text.isBlank() }
            if (lines.isEmpty()) {
                scans.updateProject(id, Transforms(16) as (ImageRecord) -> ImageRecord)
                return
            }
            val outcome = client.translate(lines.map { it.translationInput }, targetLanguage, settings.sourceLanguage)
            val blocks =
                    TranslationUnit.fromLines(lines, outcome.getLines(), outcome.getGroups()).map { unit ->
                        val group = unit.indices.map { lines[it] }
                        // A table is parsed only when the unit covers exactly one line and that
                        // line carries a table. Merged groups always keep plain text.
                        val single = group.singleOrNull()
                        var translation = unit.translation
                        val table =
                                if (single != null && single.table != null) TableParser.parse(translation) else null
                        val original =
                                group.joinToString("\n", transform = Transforms(17) as (OcrLine) -> CharSequence)
                        // A parsed table replaces the translation with its rows, one row per line,
                        // each formatted by Transforms(10).
                        if (table != null) {
                            translation =
                                    table.rows.joinToString(
                                            "\n",
                                            transform = Transforms(10) as (List<String>) -> CharSequence,
                                    )
                        }
                        // The first line of the group decides the block's label.
                        val label = group.first().label
                        // Normalized boxes scaled to the scan's pixel size and clamped to it.
                        val boxes =
                                group.flatMap { it.boxes }.map { rect ->
                                    val width = project.width
                                    // Coordinates are scaled and then clamped. With width 800, a
                                    // left of 0.25 becomes 200, a right of 1.2 becomes 960 and is
                                    // clamped to 800, and a negative value becomes 0.
                                    val height = project.height
                                    PixelRect(
                                            (rect.left * width).toInt().coerceIn(0, width),
                                            (rect.top * height).toInt().coerceIn(0, height),
                                            (rect.right * width).toInt().coerceIn(0, width),
                                            (rect.bottom * height).toInt().coerceIn(0, height),
                                    )
                                }
                        // Sums the line counts of the group and never stores less than 1, even
                        // when every count is 0.
                        val lineCount = group.sumOf { it.lineCount }.coerceAtLeast(1)
                        TranslationBlock(original, translation, label, boxes, lineCount, table)
                    }
            scans.updateProject(id, ResultApplier(outcome, 2, blocks))
        } catch (e: CancellationException) {
            throw e
        } catch (e: BadImageException) {
            markFailed(id, ErrorKind.BAD_IMAGE)
        } catch (e: OcrException) {
            // Keeps the error kind carried by the exception. Any other exception is stored as
            // UNKNOWN.
            markFailed(id, e.kind)
        } catch (e: Exception) {
            markFailed(id, ErrorKind.UNKNOWN)
        }
    }

    /** Starts processing the scan unless a job for it is still active. */
    fun startProcessing(id: String) {
        // Only the processor instance holds this map.
        @Suppress("UNCHECKED_CAST")
        val jobs = endVelocityVector as ConcurrentHashMap<String, Job>
        // The check and the insert run under one lock, so two concurrent calls cannot both launch
        // a job for the same id.
        synchronized(jobs) {
            val existing = jobs[id]
            // A job that has completed or been cancelled is no longer active and gets replaced by
            // a new launch.
            if (existing == null || !existing.isActive) {
                val job = (velocityVector as CoroutineScope).launch(block = ProcessTask(this, id))
                // If the job has already finished, the handler may run at once. The finished job
                // is then still stored, and the next call relaunches it because it is inactive.
                job.invokeOnCompletion(JobCleanup(this, id, job))
                jobs[id] = job
            }
        }
    }

    /** Applies [transform] to the stored scan under the lock, saves it and publishes the new list. */
    suspend fun updateProject(id: String, transform: (ImageRecord) -> ImageRecord): ImageRecord? =
            (valueVector as Mutex).withLock {
                // A missing id returns null and neither saves nor publishes anything.
                val current = project(id) ?: return@withLock null
                val updated = transform(current)
                // Saves before publishing, so if the save throws, the published list keeps the old
                // scan and the exception leaves through withLock, which still releases the mutex.
                withContext(Dispatchers.IO, SaveProjectTask(this, id, updated))
                @Suppress("UNCHECKED_CAST")
                (velocityVector as MutableStateFlow<List<ImageRecord>>).update { list ->
                    list.map { if (it.id == id) updated else it }
                }
                updated
            }

    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun writeMetadata(repository: ProjectRepository, dir: File, project: ImageRecord) {
            val json = JSONObject()
            json.put("version", 1)
            json.put("id", project.id)
            json.put("createdAt", project.createdAt)
            json.put("targetLanguage", project.targetLanguage.code)
            // A null source language or error kind is written as an empty string rather than left
            // out.
            json.put("sourceLanguage", project.sourceLanguage ?: "")
            json.put("status", project.status.name)
            json.put("errorKind", project.errorKind?.name ?: "")
            json.put("width", project.width)
            json.put("height", project.height)
            val blocks = JSONArray()
            for (block in project.blocks) {
                val item = JSONObject()
                item.put("original", block.original)
                item.put("translation", block.translation)
                item.put("label", block.label)
                item.put("lineCount", block.lineCount)
                val table = block.table
                // The key "table" is written only for blocks that have a table, and parseBlocks
                // treats a missing key as no table.
                if (table != null) {
                    val rows = JSONArray()
                    for (row in table.rows) {
                        val cells = JSONArray()
                        for (cell in row) {
                            cells.put(cell)
                        }
                        rows.put(cells)
                    }
                    item.put("table", rows)
                }
                val boxes = JSONArray()
                for (box in block.boxes) {
                    // Each box is stored as a four-element array [left, top, right, bottom], which
                    // is the order parseBlocks reads back.
                    val coordinates = JSONArray()
                    coordinates.put(box.left)
                    coordinates.put(box.top)
                    coordinates.put(box.right)
                    coordinates.put(box.bottom)
                    boxes.put(coordinates)
                }
                item.put("boxes", boxes)
                blocks.put(item)
            }
            json.put("blocks", blocks)
            // Replaces any existing meta.json in dir with the whole document encoded as UTF-8.
            File(dir, "meta.json").writeText(json.toString(), Charsets.UTF_8)
        }

        @JvmStatic
        fun parseBlocks(array: JSONArray?): List<TranslationBlock> {
            if (array == null) {
                return emptyList()
            }
            val blocks = ArrayList<TranslationBlock>()
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                val boxes = ArrayList<PixelRect>()
                val boxArray = item.optJSONArray("boxes")
                if (boxArray != null) {
                    for (j in 0 until boxArray.length()) {
                        val box = boxArray.optJSONArray(j)
                        if (box != null && box.length() >= 4) {
                            // optInt returns 0 for a value that is missing or not numeric, so a
                            // box like [10, "x", 30, 40] loads with top set to 0.
                            boxes.add(PixelRect(box.optInt(0), box.optInt(1), box.optInt(2), box.optInt(3)))
                        }
                    }
                }
                val original = item.optString("original")
                val translation = item.optString("translation")
                // A blank or missing label loads as "text".
                val label = item.optString("label").ifBlank { "text" }
                // A missing lineCount loads as 1, and stored values of 0 or below are raised to 1,
                // matching the rule used when blocks are built.
                val lineCount = item.optInt("lineCount", 1).coerceAtLeast(1)
                val tableArray = item.optJSONArray("table")
                val table: TableContent?
                if (tableArray == null) {
                    table = null
                } else {
                    val rows = ArrayList<List<String>>()
                    for (j in 0 until tableArray.length()) {
                        val rowArray = tableArray.optJSONArray(j)
                        if (rowArray != null) {
                            val row = ArrayList<String>()
                            for (k in 0 until rowArray.length()) {
                                row.add(rowArray.optString(k))
                            }
                            // Empty rows are dropped, and a table with no rows left loads as null.
                            if (row.isNotEmpty()) {
                                rows.add(row)
                            }
                        }
                    }
                    table = if (rows.isEmpty()) null else TableContent(rows)
                }
                blocks.add(TranslationBlock(original, translation, label, boxes, lineCount, table))
            }
            return blocks
        }
    }
}
