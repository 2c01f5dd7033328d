/*
 * Declares three plain status constants with no fields or methods.
 */
package backoff;

public enum AuthStatus {
    OK,
    BAD_CONFIG,
    AUTH_ERROR,
}
