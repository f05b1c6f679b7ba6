/*
 * Click handler that launches a ShareImageHandler job on the captured scope, guarded by a boolean
 * state. A call that finds the state true returns at once; otherwise the state is set to true
 * before the launch, so any later call is turned away. Nothing in this class sets it back to
 * false.
 */
package app.image;

import android.content.Context;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;

import app.project.ProjectRepository;
import app.translation.ImageRecord;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * No-argument click handler that calls shareScan in ViewerScreenKt with the values captured here.
 */
public final class ShareScanAction extends FunctionReferenceImpl implements Function0 {
    public final String $title;
    public final kotlinx.coroutines.CoroutineScope $scope;
    /**
     * Holds the constructor's second argument; ScanItemContent passes its loading state here.
     */
    public final MutableState $sharing$delegate;
    public final Context $context;
    public final ImageRecord $item;
    public final ProjectRepository $handler;
    public final SnackbarHostState $snackbarHost;
    public final MutableState $loading$delegate;

    public ShareScanAction(kotlinx.coroutines.CoroutineScope scope, MutableState mutableState, Context context, ImageRecord item, ProjectRepository handler, SnackbarHostState snackbarHost, String str, MutableState mutableState2) {
        // These values only describe the reference: arity 0, owner class, name and signature.
        // invoke below runs its own steps and does not call through them.
        super(0, ViewerScreenKt.class, "shareScan", "ViewerScreen$shareScan(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroid/content/Context;Lio/github/exampledev/lingotrail/data/HistoryItem;Lio/github/exampledev/lingotrail/AppContainer;Landroidx/compose/material3/SnackbarHostState;Ljava/lang/String;Landroidx/compose/runtime/MutableState;)V", 0);
        this.$scope = scope;
        this.$sharing$delegate = mutableState;
        this.$context = context;
        this.$item = item;
        this.$handler = handler;
        this.$snackbarHost = snackbarHost;
        this.$title = str;
        this.$loading$delegate = mutableState2;
    }

    @Override
    public final Object invoke() {
        final MutableState mutableState = this.$sharing$delegate;
        // Ignore the click while a share is already running.
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            return Unit.INSTANCE;
        }
        mutableState.setValue(Boolean.TRUE);
        final ImageRecord item = this.$item;
        // Both states are cast to J.c0_2, so each must be of that type or this throws before the
        // job is launched. The guard state goes in the last position.
        ShareImageHandler shareJob = new ShareImageHandler(this.$context, item, this.$handler, this.$snackbarHost, this.$title, (J.c0_2) this.$loading$delegate, (J.c0_2) mutableState);
        // launch returns without waiting for run, so invoke finishes while the share job may still
        // be pending.
        BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> shareJob.run((kotlin.coroutines.Continuation) continuation));
        return Unit.INSTANCE;
    }
}
