package app.translation

import app.project.ProjectRepository
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// The blocks and updates ProjectRepository and the viewer run, under the names they call. The
// first three hand on to the Java lambda classes beside them.

/** ImageImporter's block: imports the stream as a new scan and returns its record. */
@Suppress("UNCHECKED_CAST")
fun ImportTask(stream: InputStream, repository: ProjectRepository, language: Language): suspend CoroutineScope.() -> ImageRecord =
    ImageImporter(stream, repository, language, null) as suspend CoroutineScope.() -> ImageRecord

/** RecordUpdater's block: rewrites the scan's meta.json. */
@Suppress("UNCHECKED_CAST")
fun SaveProjectTask(repository: ProjectRepository, id: String, record: ImageRecord): suspend CoroutineScope.() -> Unit =
    RecordUpdater(repository, id, record, null) as suspend CoroutineScope.() -> Unit

/** LanguageUpdater of the given kind: 0 and 1 update settings, 2 a scan record. */
@Suppress("UNCHECKED_CAST")
fun <T> StatusUpdater(language: Language, kind: Int): (T) -> T = LanguageUpdater(language, kind) as (T) -> T

/** Deletes the scan's folder and drops its record from the list, under the storage lock. */
@Suppress("UNCHECKED_CAST")
fun CacheClearTask(repository: ProjectRepository, id: String): suspend CoroutineScope.() -> Unit = {
    (repository.valueVector as Mutex).withLock {
        File(repository.source as File, id).deleteRecursively()
        (repository.velocityVector as MutableStateFlow<List<ImageRecord>>).update { list -> list.filter { it.id != id } }
    }
}
