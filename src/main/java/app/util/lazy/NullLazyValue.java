/*
 * LazyValue that always reports itself initialized and always yields null.
 */
package app.util.lazy;

import java.io.Serializable;

public final class NullLazyValue implements LazyValue, Serializable {
    @Override
    public final Object getValue() {
        return null;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final String toString() {
        // Matches String.valueOf(null), which is what SynchronizedLazyImpl.toString prints for a
        // null value.
        return "null";
    }
}
