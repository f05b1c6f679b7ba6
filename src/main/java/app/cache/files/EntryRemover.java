/*
 * Holds one key, its Job and the repository, and when invoked removes that key from the
 * repository's ConcurrentHashMap only if it still maps to this same Job. The two-argument remove
 * leaves a different Job stored under the key untouched.
 */
package app.cache.files;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.project.ProjectRepository;

import kotlinx.coroutines.Job;

import java.util.concurrent.ConcurrentHashMap;

public final class EntryRemover implements Function1 {

    public final ProjectRepository store;
    public final String key;
    public final Job value;

    public EntryRemover(ProjectRepository projectRepository, String str, Job value) {
        this.store = projectRepository;
        this.key = str;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        ((ConcurrentHashMap) this.store.endVelocityVector).remove(this.key, this.value);
        return Unit.INSTANCE;
    }
}
