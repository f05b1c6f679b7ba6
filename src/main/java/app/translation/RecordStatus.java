/*
 * Lifecycle states of a record, stored by name in meta.json.
 */
package app.translation;

public enum RecordStatus {
    PROCESSING,
    DONE,
    FAILED
}
