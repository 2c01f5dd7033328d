/*
 * Singleton marker that SynchronizedLazyImpl compares by identity to tell an unset value from any
 * real one, including null.
 */
package app.util.lazy;

public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();
}
