package app.locale;

import app.translation.Language;

public final class LanguageCompanion {
    private LanguageCompanion() {
    }

    /** The language stored under code, or null for a missing or unknown code. */
    public static Language fromCode(String code) {
        for (Language language : Language.values()) {
            if (language.code.equals(code)) {
                return language;
            }
        }
        return null;
    }
}
