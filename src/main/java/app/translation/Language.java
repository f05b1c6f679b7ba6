package app.translation;

/**
 * Languages a scan can be translated into or from. code is the stored key, label the English name
 * the translation prompt uses.
 */
public enum Language {
    ENGLISH("en", "English"),
    CHINESE_SIMPLIFIED("zh-Hans", "Simplified Chinese"),
    CHINESE_TRADITIONAL("zh-Hant", "Traditional Chinese"),
    JAPANESE("ja", "Japanese"),
    KOREAN("ko", "Korean"),
    FRENCH("fr", "French"),
    GERMAN("de", "German"),
    SPANISH("es", "Spanish"),
    ITALIAN("it", "Italian"),
    PORTUGUESE("pt", "Portuguese"),
    RUSSIAN("ru", "Russian"),
    TURKISH("tr", "Turkish"),
    ARABIC("ar", "Arabic"),
    THAI("th", "Thai"),
    VIETNAMESE("vi", "Vietnamese"),
    INDONESIAN("id", "Indonesian");

    /** Target language of new settings. */
    public static final Language DEFAULT = ENGLISH;

    public final String code;
    public final String label;

    Language(String code, String label) {
        this.code = code;
        this.label = label;
    }

    /** The name shown in settings; no language (a source left open) reads as automatic detection. */
    public static String displayName(Language language) {
        return language == null ? "Auto-detect" : language.label;
    }
}
