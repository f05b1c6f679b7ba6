/*
 * Writes one record's metadata back to disk in a coroutine. The directory is resolved from the
 * stored id under the repository's source folder, and writeMetadata writes the updated record
 * there. Only the file is touched; the repository's state flow list is left as it was.
 */
package app.translation;

import app.project.ProjectRepository;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import java.io.File;

public final class RecordUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProjectRepository repository;
    public final String id;
    public final ImageRecord updated;

    public RecordUpdater(ProjectRepository store, String str, ImageRecord imageRecord, Continuation completion) {
        super(2, completion);
        this.repository = store;
        this.id = str;
        this.updated = imageRecord;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The result of invokeSuspend is discarded and Unit is returned to the caller.
        RecordUpdater updater = (RecordUpdater) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RecordUpdater(this.repository, this.id, this.updated, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ProjectRepository projectRepository = this.repository;
        // The directory comes from this.id, not from the updated record's own id, so the two must
        // name the same record.
        File dir = new File((File) projectRepository.source, this.id);
        ProjectRepository.writeMetadata(projectRepository, dir, this.updated);
        return Unit.INSTANCE;
    }
}
