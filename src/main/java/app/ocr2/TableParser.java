package app.ocr2;

/**
 * Reads a translated table back into rows. The translation keeps the HTML table markup of the
 * recognised table, so the same reader as the page parser's applies.
 */
public abstract class TableParser {

    /** Null when the translation holds no table row with text. */
    public static TableContent parse(String translation) {
        return HtmlTextUtils.parseTable(translation);
    }
}
