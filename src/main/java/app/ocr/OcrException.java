package app.ocr;

public final class OcrException extends Exception {
    public static final int $stable;
    public final ErrorKind kind;
    public final Integer code;

    static {
        $stable = 0;
    }

    public OcrException(ErrorKind kind, String message, Throwable cause, Integer code) {
        super(message, cause);
        this.kind = kind;
        this.code = code;
    }

    // The shorter forms the Kotlin callers use; the left-out parts are null.
    public OcrException(ErrorKind kind) {
        this(kind, null, null, null);
    }

    public OcrException(ErrorKind kind, String message) {
        this(kind, message, null, null);
    }

    public OcrException(ErrorKind kind, String message, Throwable cause) {
        this(kind, message, cause, null);
    }

    /** Bits 2, 4 and 8 of mask replace message, cause and code with null. */
    public OcrException(ErrorKind kind, String message, Throwable cause, Integer code, int mask) {
        // Bit 1 is never read. For example, mask 6 clears message and cause but keeps code.
        super((mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : cause);
        // code is null whenever bit 8 is set, even if a value was passed.
        Integer resolvedCode = (mask & 8) != 0 ? null : code;
        this.kind = kind;
        this.code = resolvedCode;
    }

    public final ErrorKind getKind() {
        return kind;
    }
}
