package app.translation;

import kotlin.jvm.functions.Function1;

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
                return TranslationSettings.copy(it, e2.q.d0(text).toString(), null, null, null, false, 62);
            }
            default: {
                TranslationSettings it = (TranslationSettings) value;
                String backend = e2.q.e0(e2.q.d0(text).toString(), '/');
                return TranslationSettings.copy(it, null, null, null, e2.q.T(backend) ? "https://api.deepseek.com" : backend, false, 55);
            }
        }
    }
}
