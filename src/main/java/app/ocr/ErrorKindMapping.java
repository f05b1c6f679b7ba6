package app.ocr;

public abstract class ErrorKindMapping {
    /** Switch case labels by ErrorKind ordinal; index 4 is RATE_LIMIT. */
    public static final int[] $SwitchMap$app$ocr$ErrorKind;

    static {
        int[] ordinals = new int[ErrorKind.values().length];
        try {
            // Every other kind keeps 0, which a switch treats as its default branch.
            ordinals[4] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ocr$ErrorKind = ordinals;
    }
}
