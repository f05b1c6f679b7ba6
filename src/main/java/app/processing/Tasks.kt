package app.processing

import app.cache.files.EntryRemover
import app.cache.files.ReadFileBytes
import app.project.ProjectRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** EntryRemover as the job's completion handler: forgets the job once it ends. */
@Suppress("UNCHECKED_CAST")
fun JobCleanup(processor: ProjectRepository, id: String, job: Job): (Throwable?) -> Unit =
    EntryRemover(processor, id, job) as (Throwable?) -> Unit

/** ReadFileBytes' block: the bytes of the scan's original.jpg. */
@Suppress("UNCHECKED_CAST")
fun ReadImageTask(processor: ProjectRepository, id: String): suspend CoroutineScope.() -> ByteArray =
    ReadFileBytes(processor, id, null) as suspend CoroutineScope.() -> ByteArray

/** The job startProcessing launches: recognition and translation of one scan. */
fun ProcessTask(processor: ProjectRepository, id: String): suspend CoroutineScope.() -> Unit = { processor.process(id) }
