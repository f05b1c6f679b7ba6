package app.translation;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ConfigUpdater implements Function1 {
    public final int kind;
    public final String text;

    public ConfigUpdater(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    // Kind 0 stores the trimmed text in the first settings field; any other kind stores it
    // as the base URL without trailing slashes, falling back to the default endpoint when blank.
    @Override
    public final Object invoke(Object value) {
        String text = this.text;
        switch (this.kind) {
            case 0: {
                TranslationSettings it = (TranslationSettings) value;
                return TranslationSettings.copy(it, StringsKt.trim(text).toString(), null, null, null, false, 62);
            }
            default: {
                TranslationSettings it = (TranslationSettings) value;
                String backend = StringsKt.trimEnd(StringsKt.trim(text).toString(), new char[]{'/'});
                return TranslationSettings.copy(it, null, null, null, StringsKt.isBlank(backend) ? "https://api.deepseek.com" : backend, false, 55);
            }
        }
    }
}
