package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.material3.SnackbarHostState;

import app.image2.CacheHolder;
import app.navigation.FlagUpdater;
import static app.navigation.AppNavigation.remember;
import static app.navigation.AppNavigation.text;
import app.project.ProjectRepository;
import app.translation.ImageRecord;
import app.translation.Language;
import app.translation.LanguageUpdater;
import app.translation.RecordStatus;

import compose.CompositionRoot;
import compose.ImageNode;
import compose.PointerArea;

import collections.ListUtilsKt;

import ink.ColorUtils;
import ink.LineList;

import io.github.sfzhou.lingotrail.R.drawable;
import io.github.sfzhou.lingotrail.R.string;

import J.c0_2;
import J.f0_2;
import J.p_2;

import R.a_2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.StateFlow;

import runtime.EffectsKt;
import runtime.EqualityPolicies;
import runtime.LaunchedEffectKt;
import runtime.StateHelpers;

import settings.ui.LanguageSelector;
import settings.ui.ResetAndLaunch;
import settings.ui.SettingsGroupContent;
import settings.ui.StringActionHandler;

/**
 * The viewer of one scan and the composable singletons of its top bar: the back button's arrow,
 * the key icon of the button that opens the API key prompt after an auth failure, and the overflow
 * menu's icon.
 */
public final class ViewerScreenKt {
    public static final a_2 backIcon = new a_2(-1183290133, false, new ImageMenu.Content(0));
    public static final a_2 authIcon = new a_2(1439036044, false, new ImageMenu.Content(1));
    public static final a_2 moreIcon = new a_2(-561430216, false, new ImageMenu.Content(6));

    /** One AnimatedVisibility scope: the controls below the picture run in it. */
    static final AnimatedVisibilityScope VISIBLE = new AnimatedVisibilityScope() {
    };

    /**
     * The scan [itemId] from the storage's list: top bar (ViewerContent, the language it is
     * translated into, the menu), its status, the zoomable picture with the translation drawn over
     * it, and the controls (ScanItemContent) a tap on the picture hides and shows again. A scan
     * still PROCESSING starts processing (ProcessItemAction); the picture (BitmapFileLoader) and the
     * overlay (ImageFileLoader) load when it opens and again when the scan changes. After an auth
     * failure the key button opens the API key dialog.
     */
    public static void ViewerScreen(final ProjectRepository container, final String itemId, Function0 onBack, final Function0 onDeleted, final p_2 composer) {
        composer.Q(1210744937);
        final ProjectRepository storage = (ProjectRepository) container.valueVector;
        c0_2 records = EffectsKt.collectAsState((StateFlow) storage.endVelocityVector, composer);
        ImageRecord found = null;
        for (Object record : (List) records.getValue()) {
            if (((ImageRecord) record).id.equals(itemId)) {
                found = (ImageRecord) record;
            }
        }
        final ImageRecord item = found;
        final Context context = CompositionRoot.context;
        // rememberCoroutineScope: the composition's scope on the main thread.
        final CoroutineScope scope = remember(composer, () -> CoroutineScopeKt.CoroutineScope(composer.scope.getCoroutineContext().plus(Dispatchers.getMain())));
        final SnackbarHostState host = remember(composer, SnackbarHostState::new);
        final c0_2 showOriginal = state(composer, Boolean.FALSE);
        final c0_2 sharing = state(composer, Boolean.FALSE);
        final c0_2 overlay = state(composer, null);
        final c0_2 bitmap = state(composer, null);
        final c0_2 menu = state(composer, Boolean.FALSE);
        final c0_2 deleteDialog = state(composer, Boolean.FALSE);
        final c0_2 languageDialog = state(composer, Boolean.FALSE);
        final c0_2 controls = state(composer, Boolean.TRUE);
        final c0_2 keyDialog = state(composer, Boolean.FALSE);
        final c0_2 size = state(composer, new P0.j_2(0L));
        final f0_2 scale = remember(composer, () -> new f0_2(1.0f));
        final c0_2 offset = state(composer, new b0.c_2(0L));
        // Deleted (or never stored): nothing to show until the stack moves on.
        composer.Q(item == null ? 0 : 1);
        if (item == null) {
            composer.p(false);
            composer.p(false);
            return;
        }
        LaunchedEffectKt.LaunchedEffect(composer, item, new ProcessItemAction(null, container, item));
        LaunchedEffectKt.LaunchedEffect(composer, item.id, (Function2) (launched, continuation) -> new BitmapFileLoader(container, item, bitmap).run((Continuation) continuation));
        LaunchedEffectKt.LaunchedEffect(composer, item, (Function2) (launched, continuation) -> new ImageFileLoader(container, item, overlay).run((Continuation) continuation));
        long packedSize = ((long) item.width << 32) | (item.height & 0xFFFFFFFFL);
        if (((P0.j_2) size.getValue()).a != packedSize) {
            size.setValue(new P0.j_2(packedSize));
        }

        // Top bar.
        new ViewerContent(onBack, item, (Function0) remember(composer, () -> new FlagUpdater(keyDialog, 20))).invoke(composer, 0);
        ViewerControls.LabeledIconButton(drawable.ic_translate, Language.displayName(item.targetLanguage), item.status != RecordStatus.PROCESSING, false, remember(composer, () -> new FlagUpdater(languageDialog, 14)), composer, 3072);
        G.S0_2.b(remember(composer, () -> new ToggleFlagAction(menu, 1)), null, false, null, null, null, null, null, null, moreIcon, composer, 805306368, 494);
        final String title = Y0.i_2.H(string.share_failed, composer);
        composer.Q(-1048119373);
        if ((Boolean) menu.getValue()) {
            Function0 onDelete = (Function0) remember(composer, () -> new FlagUpdater(deleteDialog, 12));
            boolean itemChanged = composer.f(item);
            Object onShare = composer.G();
            if (itemChanged || onShare == J.l_2.a) {
                onShare = new ShareScanAction(scope, sharing, context, item, container, host, title, overlay);
                composer.a0(onShare);
            }
            SettingsGroupContent menuItems = new SettingsGroupContent(onDelete, (Function0) onShare, menu);
            CompositionRoot.node(composer, "DropdownMenu", null, 0, true, null, (Function2) (c, changed) -> menuItems.invoke(s.y_2.a, c, 0));
            ListUtilsKt.renderActionContent((Function0) remember(composer, () -> new FlagUpdater(menu, 11)), composer, 0);
        }
        composer.p(false);

        if (item.status == RecordStatus.PROCESSING) {
            text(composer, Y0.i_2.H(string.status_processing, composer));
        } else if (item.status == RecordStatus.FAILED) {
            text(composer, String.format(Y0.i_2.H(string.status_failed, composer), item.errorKind));
        }

        // The picture: a tap toggles the controls, a double tap zooms, a pinch scales and pans.
        final Function0 toggleControls = (Function0) remember(composer, () -> new FlagUpdater(controls, 9));
        PointerArea.pointerInput(composer, "Image", packedSize, (area, continuation) -> new ShareSheetLauncher(scope, size, scale, offset, 0.0f, toggleControls).run(area, continuation));
        PointerArea.pointerInput(composer, "Image", packedSize, (area, continuation) -> new LoadingStateCollector(size, scale, offset, 0.0f).run(area, continuation));
        final Bitmap picture = (Bitmap) bitmap.getValue();
        final LineList lines = (LineList) overlay.getValue();
        // The overlay is laid out on a page 1000 units wide.
        ImageNode.image(composer, picture, scale.g(), ((b0.c_2) offset.getValue()).a, picture == null || lines == null || (Boolean) showOriginal.getValue() ? null : canvas -> {
            float unit = picture.getWidth() / 1000.0f;
            canvas.scale(unit, unit);
            ColorUtils.drawOverlay(canvas, lines);
            return Unit.INSTANCE;
        });

        // AnimatedVisibility(controls): toggle and share.
        composer.Q(-1921630126);
        if ((Boolean) controls.getValue()) {
            new ScanItemContent(item, showOriginal, scope, context, overlay, container, title, sharing, host).invoke(VISIBLE, composer, 0);
        }
        composer.p(false);

        // The delete confirmation: ResetAndLaunch kind 1 hides it and clears the scan (CacheClearer),
        // then onDeleted runs.
        composer.Q(-1319271658);
        if ((Boolean) deleteDialog.getValue()) {
            final Function0 dismiss = (Function0) remember(composer, () -> new FlagUpdater(deleteDialog, 11));
            final Function0 delete = (Function0) remember(composer, () -> new ResetAndLaunch(scope, deleteDialog, container, item, onDeleted, 1));
            CompositionRoot.node(composer, "Dialog", null, 0, true, null, (Function2) (c, changed) -> {
                text((p_2) c, Y0.i_2.H(string.delete_scan_confirm, (p_2) c));
                CompositionRoot.node((p_2) c, "Button", Y0.i_2.H(string.delete, (p_2) c), 0, true, delete, null);
                CompositionRoot.node((p_2) c, "Button", Y0.i_2.H(string.cancel, (p_2) c), 0, true, dismiss, null);
                return Unit.INSTANCE;
            });
            ListUtilsKt.renderActionContent(dismiss, composer, 0);
        }
        composer.p(false);

        // The language to translate into again: the settings' target language (which processing
        // reads) and the scan, put back to PROCESSING (LanguageUpdater kind 2) so that
        // ProcessItemAction processes it again.
        composer.Q(-1453862504);
        if ((Boolean) languageDialog.getValue()) {
            final Function0 dismiss = (Function0) remember(composer, () -> new FlagUpdater(languageDialog, 26));
            CompositionRoot.node(composer, "Dialog", null, 0, true, null, (Function2) (c, changed) -> {
                text((p_2) c, Y0.i_2.H(string.target_language, (p_2) c));
                for (final Language language : Language.values()) {
                    Function0 choose = () -> {
                        new LanguageSelector(container, languageDialog, 0).invoke(language);
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<Object, Object, Object>) (launched, continuation) -> storage.updateProject(item.id, new LanguageUpdater(language, 2), (Continuation) continuation));
                        return Unit.INSTANCE;
                    };
                    CompositionRoot.node((p_2) c, language == item.targetLanguage ? "SelectedOption" : "Option", Language.displayName(language), 0, true, choose, null);
                }
                CompositionRoot.node((p_2) c, "Button", Y0.i_2.H(string.cancel, (p_2) c), 0, true, dismiss, null);
                return Unit.INSTANCE;
            });
            ListUtilsKt.renderActionContent(dismiss, composer, 0);
        }
        composer.p(false);

        // The API key dialog: save hands the typed key to StringActionHandler kind 0, which stores
        // it, hides the dialog and checks the connection (its message in the snackbar).
        composer.Q(-1710328841);
        if ((Boolean) keyDialog.getValue()) {
            final Function0 dismiss = (Function0) remember(composer, () -> new FlagUpdater(keyDialog, 17));
            final Function1 save = (Function1) remember(composer, () -> new StringActionHandler(container, scope, keyDialog, host, context, 0));
            final c0_2 key = state(composer, ((CacheHolder) container.source).settings.getValue().apiKey);
            CompositionRoot.node(composer, "Dialog", null, 0, true, null, (Function2) (c, changed) -> {
                String label = Y0.i_2.H(string.api_key, (p_2) c);
                text((p_2) c, label);
                CompositionRoot.textField((p_2) c, label, (String) key.getValue(), (Function1) typed -> {
                    key.setValue(typed);
                    return Unit.INSTANCE;
                });
                CompositionRoot.node((p_2) c, "Button", Y0.i_2.H(string.save, (p_2) c), 0, true, (Function0) () -> save.invoke(key.getValue()), null);
                CompositionRoot.node((p_2) c, "Button", Y0.i_2.H(string.cancel, (p_2) c), 0, true, dismiss, null);
                return Unit.INSTANCE;
            });
            ListUtilsKt.renderActionContent(dismiss, composer, 0);
        }
        composer.p(false);
        CompositionRoot.snackbarHost(composer, host);
        composer.p(false);
        composer.p(false);
    }

    static c0_2 state(p_2 composer, Object initial) {
        return remember(composer, () -> StateHelpers.mutableStateOf(initial, EqualityPolicies.STRUCTURAL));
    }
}
