/*
 * Recomposition callback that calls one of three composable renderers again with a stored target
 * when the composer asks for it. The mode picks the renderer and the type the target is cast to: 0
 * calls AppNavigation.render with a ProjectRepository, 1 renders modifier content, and any other
 * value renders action content.
 */
package app.navigation;

import app.project.ProjectRepository;

import collections.ListUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.ComposerHandle;
import runtime.StateHelpers;

import ui.UiModifier;

public final class ContentUpdateWrapper implements Function2 {
    public final int mode;
    public final Object target;
    public final int changedFlags;

    public ContentUpdateWrapper(int changedFlags, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        int currentMode = this.mode;
        ComposerHandle composer = (ComposerHandle) obj;
        Integer changed = (Integer) obj2;
        switch (currentMode) {
            case 0:
                // The incoming Integer is only unboxed and never used, but a null one would still
                // throw here.
                changed.intValue();
                // Every branch ORs bit 0 into the stored flags and passes the result through
                // updateChangedFlags before calling the renderer, so stored flags of 6 become 7.
                int flags = this.changedFlags | 1;
                AppNavigation.render((ProjectRepository) this.target, composer, StateHelpers.updateChangedFlags(flags));
                return Unit.INSTANCE;
            case 1:
                changed.getClass();
                int modifierFlags = this.changedFlags | 1;
                ListUtilsKt.renderModifierContent((UiModifier) this.target, composer, StateHelpers.updateChangedFlags(modifierFlags));
                return Unit.INSTANCE;
            default:
                changed.intValue();
                int actionFlags = this.changedFlags | 1;
                ListUtilsKt.renderActionContent((Function0) this.target, composer, StateHelpers.updateChangedFlags(actionFlags));
                return Unit.INSTANCE;
        }
    }
}
