package app.translation;

import kotlin.jvm.functions.Function1;

public final class LanguageUpdater implements Function1 {
    public final int kind;
    public final Language language;

    public LanguageUpdater(Language language, int i) {
        this.kind = i;
        this.language = language;
    }

    // Kinds 0 and 1 set one of the two languages in the settings; any other kind
    // sets the record's language and puts it back into processing.
    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                TranslationSettings it = (TranslationSettings) value;
                return TranslationSettings.copy(it, null, null, this.language, null, false, 59);
            }
            case 1: {
                TranslationSettings it = (TranslationSettings) value;
                return TranslationSettings.copy(it, null, this.language, null, null, false, 61);
            }
            // Changing an image's language puts it back in PROCESSING. If it is still PROCESSING
            // at the next load, it is shown as FAILED.
            default: {
                ImageRecord it = (ImageRecord) value;
                RecordStatus status = RecordStatus.PROCESSING;
                return ImageRecord.copy(it, this.language, status, null, null, null, 371);
            }
        }
    }
}
