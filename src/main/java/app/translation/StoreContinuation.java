/*
 * Holds the suspended state of ProjectRepository.updateProject so the call can resume where it
 * stopped.
 */
package app.translation;

import app.project.ProjectRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {
    // Saved state of a suspended ProjectRepository.updateProject call.
    public ProjectRepository savedRepository;
    public String savedText;
    public Object savedValue;
    public Object savedItem;
    public Object result;
    public int label;
    public final ProjectRepository outerStore;

    public StoreContinuation(ProjectRepository store, ContinuationImpl completion) {
        super(completion);
        this.outerStore = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the high bit of label tells updateProject it is resuming; it is re-entered with
        // null arguments because the saved values live in these fields.
        this.label |= Integer.MIN_VALUE;
        return this.outerStore.updateProject(null, null, this);
    }
}
