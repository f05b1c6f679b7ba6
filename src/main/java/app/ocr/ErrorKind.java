/*
 * Categories of OCR failure carried by OcrException; RecognizeLayoutCoroutine turns BAD_REQUEST
 * into BAD_IMAGE.
 */
package app.ocr;

public enum ErrorKind {
    NETWORK,
    TIMEOUT,
    AUTH,
    BALANCE,
    RATE_LIMIT,
    SERVER,
    BAD_IMAGE,
    BAD_REQUEST,
    PARSE,
    UNKNOWN
}
