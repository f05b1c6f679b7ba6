package app.startup

import app.project.ProjectRepository
import app.translation.RecordLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The container's start: loads the stored scans from disk into the storage's list. */
@Suppress("UNCHECKED_CAST")
fun StartupTask(container: ProjectRepository): suspend CoroutineScope.() -> Unit = {
    val scans = container.valueVector as ProjectRepository
    withContext(Dispatchers.IO, RecordLoader(scans, null) as suspend CoroutineScope.() -> Unit)
}
