package settings.ui;

import kotlin.Unit;

import J.c0_2;

import app.image2.CacheHolder;
import app.project.ProjectRepository;
import app.translation.Language;
import app.translation.LanguageUpdater;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 dispatches LanguageUpdater with 1, and every other kind with 0. Both branches then hide the
 * dialog.
 */
public final class LanguageSelector implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ProjectRepository repository;
    public final c0_2 dialogVisible;

    public LanguageSelector(ProjectRepository repository, c0_2 dialogVisible, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Language language = (Language) obj;
        switch (i) {
            case 0:
                // Only this branch passes the language to checkNotNullParameter; the default branch
                // dispatches it without that call.
                Intrinsics.checkNotNullParameter(language, "language");
                ((CacheHolder) repository.source).dispatch(new LanguageUpdater(language, 1));
                dialogVisible.setValue(Boolean.FALSE);
                break;
            default:
                ((CacheHolder) repository.source).dispatch(new LanguageUpdater(language, 0));
                dialogVisible.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
