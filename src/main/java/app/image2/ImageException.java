package app.image2;

/**
 * Checked exception for image failures that always carries a message and a cause.
 */
public final class ImageException extends Exception {

    /// Allows to carry some exception up.
    public ImageException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
