package app.cache.files;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.graphics.Translator;

import app.project.ProjectRepository;

import app.translation.Language;

/**
 * Holds the locals of process across suspension points so the call can continue where it
 * stopped.
 */
public final class ReadFileContinuation extends ContinuationImpl {

    public final ProjectRepository outer;
    public Object result;
    public int label;

    public Language savedCall;
    public ProjectRepository store;
    public String path;
    public Translator savedHelper;
    public Object savedValue;
    public Object savedState;

    public ReadFileContinuation(ProjectRepository projectRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = projectRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed, so process continues from
        // the saved label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.outer.process(null, this);
    }
}
