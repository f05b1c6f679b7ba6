package io.github.sfzhou.lingotrail

import android.app.Application
import app.project.ProjectRepository

/** The application: builds the app's container once, at start, for the screens to share. */
class LingoTrailApp : Application() {
    lateinit var container: ProjectRepository

    override fun onCreate() {
        super.onCreate()
        container = ProjectRepository(this, 0)
    }
}
