/*
 * Possible outcomes of sending a backend request, held in BackendResponse.status.
 */
package transport;

public enum ResponseStatus {
    OK,
    TRANSIENT_ERROR,
    FATAL_ERROR,
    INVALID_PAYLOAD;

}
