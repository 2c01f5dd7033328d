/*
 * Contract for a lazily computed value: read the value, or ask whether it has been computed yet.
 */
package app.util.lazy;

public interface LazyValue {
    Object getValue();

    boolean isInitialized();
}
