/*
 * Draws, inside an AnimatedVisibility scope, a padded row of two ViewerControls.LabeledIconButton
 * buttons for one ImageRecord. The first flips $expanded$delegate through a ToggleFlagAction, and
 * its icon and label follow that flag; the second starts a share through a ShareScanAction. Each
 * handler is read back with G() and rebuilt only when a check on its captured inputs reports a
 * change or the value read is the J.l_2.a marker.
 */
package app.image;

import android.content.Context;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;

import app.project.ProjectRepository;
import app.translation.ImageRecord;
import app.translation.RecordStatus;

import J.W_2;
import J.n0_2;
import J.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import s.T_2;
import s.U_2;
import io.github.sfzhou.lingotrail.R.drawable;
import io.github.sfzhou.lingotrail.R.string;

public final class ScanItemContent implements Function3 {
    public final String $title;
    public final MutableState $expanded$delegate;
    public final MutableState $loading$delegate;
    public final MutableState $sharing$delegate;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final SnackbarHostState $snackbarHost;
    public final Context $context;
    public final ImageRecord $item;
    public final ProjectRepository $handler;

    public ScanItemContent(ImageRecord item, MutableState mutableState, kotlinx.coroutines.CoroutineScope scope, Context context, MutableState mutableState2, ProjectRepository handler, String str, MutableState mutableState3, SnackbarHostState snackbarHost) {
        this.$item = item;
        this.$expanded$delegate = mutableState;
        this.$scope = scope;
        this.$context = context;
        this.$sharing$delegate = mutableState2;
        this.$handler = handler;
        this.$title = str;
        this.$loading$delegate = mutableState3;
        this.$snackbarHost = snackbarHost;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        final AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) obj;
        final p_2 composer = (p_2) obj2;
        ((Number) obj3).intValue();
        // A null receiver scope throws here before anything is drawn.
        Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
        final V.q padding = androidx.compose.foundation.layout.a_2.k(V.n_2.a, 0.0F, 18, 0.0F, 0.0F, 13);
        s.d_2 rowMeasureBlock = s.m_2.a;
        final U_2 rowPolicy = T_2.a(new s.j_2(36), V.b_2.n, composer, 54);
        final int i = composer.P;
        final n0_2 localMap = composer.m();
        final V.q materializeModifier = V.a_2.d(composer, padding);
        u0.j_2.c.getClass();
        final u0.n_2 nodeFactory = u0.i_2.b;
        composer.U();
        if (composer.O) {
            composer.l(nodeFactory);
        } else {
            composer.d0();
        }
        J.d_2.Q(composer, u0.i_2.e, rowPolicy);
        J.d_2.Q(composer, u0.i_2.d, localMap);
        final u0.h_2 compositeKeyHash = u0.i_2.f;
        if (composer.O || !Intrinsics.areEqual(composer.G(), i)) {
            D.m_2.l(i, composer, i, compositeKeyHash);
        }
        J.d_2.Q(composer, u0.i_2.c, materializeModifier);
        final MutableState mutableState = this.$expanded$delegate;
        // A true flag gives ic_visibility_off with display_translation, and a false flag gives
        // ic_visibility with show_original. The flag is read separately for each choice.
        boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
        int iconId = drawable.ic_visibility;
        if (booleanValue) {
            iconId = drawable.ic_visibility_off;
        }
        int labelId = string.show_original;
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            labelId = string.display_translation;
        }
        String stringResource = Y0.i_2.H(labelId, composer);
        final ImageRecord item = this.$item;
        // The first button is enabled only when item.isReady() returns true; the flag itself does
        // not affect that.
        boolean isReady = item.isReady();
        // Q(877838519) and the p(false) after the handler is read bracket this handler block, so
        // keep them paired when editing.
        composer.Q(877838519);
        boolean changed = composer.f(mutableState);
        Object rememberedValue = composer.G();
        W_2 empty = J.l_2.a;
        // A new ToggleFlagAction with variant 0 is stored with a0 only when composer.f reports a
        // change for the flag state or G() returns the marker; otherwise the stored one is reused.
        if (changed || rememberedValue == empty) {
            rememberedValue = new ToggleFlagAction(mutableState, 0);
            composer.a0(rememberedValue);
        }
        final Function0 action = (Function0) rememberedValue;
        composer.p(false);
        ViewerControls.LabeledIconButton(iconId, stringResource, isReady, true, action, composer, 3072);
        String stringResource2 = Y0.i_2.H(string.share, composer);
        final MutableState mutableState2 = this.$loading$delegate;
        // booleanValue2 is true while the loading state is false. Together with the DONE check,
        // both must hold for the share button to be enabled, and the non-short-circuit & evaluates
        // both.
        boolean booleanValue2 = ((Boolean) mutableState2.getValue()).booleanValue() ^ true;
        RecordStatus recordStatus = RecordStatus.DONE;
        boolean z = item.status == recordStatus;
        composer.Q(877850180);
        final kotlinx.coroutines.CoroutineScope launchScope = this.$scope;
        boolean changedInstance = composer.h(launchScope);
        final Context context = this.$context;
        // The share handler is rebuilt when any check on the scope, context, item, sharing state,
        // container or title reports true, or when the value read is the marker.
        boolean changedInstance2 = changedInstance | composer.h(context) | composer.h(item);
        final MutableState mutableState3 = this.$sharing$delegate;
        boolean changed2 = changedInstance2 | composer.f(mutableState3);
        final ProjectRepository container = this.$handler;
        boolean changedInstance3 = changed2 | composer.h(container);
        final String str = this.$title;
        boolean changed3 = changedInstance3 | composer.f(str);
        Object rememberedValue2 = composer.G();
        if (changed3 || rememberedValue2 == empty) {
            // The argument order crosses the names. The loading state goes into the slot
            // ShareScanAction keeps as $sharing$delegate, which it tests and sets before
            // launching, and the sharing state goes into its $loading$delegate. A started share
            // therefore disables this button through the same flag on a later call.
            rememberedValue2 = new ShareScanAction(launchScope, mutableState2, context, item, container, this.$snackbarHost, str, mutableState3);
            composer.a0(rememberedValue2);
        }
        final FunctionReferenceImpl functionReferenceImpl = (FunctionReferenceImpl) rememberedValue2;
        composer.p(false);
        // Sharing is only offered for finished items and while no share is running.
        ViewerControls.LabeledIconButton(drawable.ic_share, stringResource2, booleanValue2 & z, false, (Function0) functionReferenceImpl, composer, 3072);
        composer.p(true);
        return Unit.INSTANCE;
    }
}
