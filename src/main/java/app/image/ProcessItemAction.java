package app.image;

import app.project.ProjectRepository;
import app.translation.ImageRecord;
import app.translation.RecordStatus;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A two-argument suspend lambda that keeps only the captured item and container; every run is
 * built fresh through create, so those fields stay fixed.
 */
public final class ProcessItemAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageRecord $item;
    public final ProjectRepository $handler;

    public ProcessItemAction(Continuation continuation, ProjectRepository handler, ImageRecord item) {
        super(2, continuation);
        this.$item = item;
        this.$handler = handler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is made for each call and bound to the given continuation before it runs,
        // so calls never share one instance.
        return ((ProcessItemAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final ImageRecord item = this.$item;
        return new ProcessItemAction(continuation, this.$handler, item);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The status is read when the lambda runs, not when it was created.
        final ImageRecord item = this.$item;
        // Only an item still in PROCESSING is handed back to the container.
        if (item.status == RecordStatus.PROCESSING) {
            ((ProjectRepository) this.$handler.velocityVector).startProcessing(item.id);
        }
        return Unit.INSTANCE;
    }
}
