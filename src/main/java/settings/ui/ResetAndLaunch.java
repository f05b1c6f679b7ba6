/*
 * Runs one of two confirm actions as a no-argument function. It first sets dialogVisible to false,
 * then starts a coroutine in scope with BuildersKt.launch, using EmptyCoroutineContext and
 * CoroutineStart.DEFAULT. The repository goes to the job in both branches. primaryArgument and
 * secondaryArgument are cast only when invoke runs, not when the object is built. The Job returned
 * by launch is not kept, so invoke returns without waiting for the work.
 */
package settings.ui;

import G.n1_2;

import kotlin.Unit;

import J.c0_2;

import android.content.Context;

import app.image.CacheClearer;
import app.project.ProjectRepository;
import app.translation.ImageRecord;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 0 expects an n1_2 and a Context as arguments and launches ResetSettingsJob. Every other
 * kind expects an ImageRecord and a kotlin.jvm.functions.Function0 and launches CacheClearer. Mismatched arguments
 * throw ClassCastException.
 */
public final class ResetAndLaunch implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final c0_2 dialogVisible;
    public final ProjectRepository repository;
    /**
     * Both arguments are stored as Object because their expected types depend on kind. The casts
     * in invoke decide the types.
     */
    public final Object primaryArgument;
    public final Object secondaryArgument;

    public ResetAndLaunch(kotlinx.coroutines.CoroutineScope scope, c0_2 dialogVisible, ProjectRepository repository, Object primaryArgument, Object secondaryArgument, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.dialogVisible = dialogVisible;
        this.repository = repository;
        this.primaryArgument = primaryArgument;
        this.secondaryArgument = secondaryArgument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // In both branches the dialog is hidden before the job is launched.
                dialogVisible.setValue(Boolean.FALSE);
                // ResetSettingsJob itself is the coroutine body, built with the repository and the
                // two cast arguments.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetSettingsJob(repository, (n1_2) primaryArgument, (Context) secondaryArgument, null));
                break;
            default:
                dialogVisible.setValue(Boolean.FALSE);
                // The lambda ignores its first parameter. Each time the body runs, it builds a new
                // CacheClearer and returns the result of run with the continuation it was given.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, Object, Object>) (launched, continuation) -> new CacheClearer(repository, (ImageRecord) primaryArgument, (kotlin.jvm.functions.Function0) secondaryArgument).run((kotlin.coroutines.Continuation) continuation));
                break;
        }
        return Unit.INSTANCE;
    }
}
