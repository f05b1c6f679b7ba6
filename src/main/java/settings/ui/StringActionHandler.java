/*
 * Takes a string from a dialog and applies it to the settings. It dispatches a ConfigUpdater to
 * the repository's source, sets dialogVisible to false, and then launches a follow-up job in
 * scope. The dispatch happens before launch is called, so the job starts only after the new value
 * has been handed on. The Job returned by launch is not kept, so invoke can return while that job
 * is still pending or running.
 */
package settings.ui;

import G.n1_2;

import kotlin.Unit;

import J.c0_2;

import android.content.Context;

import app.image2.CacheHolder;
import app.project.ProjectRepository;
import app.translation.ConfigUpdater;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 0 treats the string as a key and launches ApiKeyJob. Other kinds treat it as a URL and
 * launch ApiUrlJob. Both jobs receive hostState and context.
 */
public final class StringActionHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ProjectRepository repository;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final c0_2 dialogVisible;
    public final n1_2 hostState;
    public final Context context;

    public StringActionHandler(ProjectRepository repository, kotlinx.coroutines.CoroutineScope scope, c0_2 dialogVisible, n1_2 hostState, Context context, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.scope = scope;
        this.dialogVisible = dialogVisible;
        this.hostState = hostState;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // A null string fails checkNotNullParameter in either branch, before anything is
        // dispatched or the dialog changes.
        String str = (String) obj;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "key");
                ((CacheHolder) repository.source).dispatch(new ConfigUpdater(str, 0));
                dialogVisible.setValue(Boolean.FALSE);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApiKeyJob(hostState, context, null));
                break;
            default:
                Intrinsics.checkNotNullParameter(str, "url");
                ((CacheHolder) repository.source).dispatch(new ConfigUpdater(str, 1));
                dialogVisible.setValue(Boolean.FALSE);
                // ApiUrlJob receives the same hostState and context as ApiKeyJob.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApiUrlJob(hostState, context, null));
                break;
        }
        return Unit.INSTANCE;
    }
}
