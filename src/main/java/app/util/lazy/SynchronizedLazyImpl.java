/*
 * LazyValue that computes its value on first read and publishes it with a compare-and-set on the
 * volatile field b instead of a lock. While b holds UninitializedValue.INSTANCE, each reader that
 * finds an initializer runs it. Only the first result to be set is kept, and every later read
 * returns that result.
 */
package app.util.lazy;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function0;

public final class SynchronizedLazyImpl implements LazyValue, Serializable {
    public volatile Function0 initializer;
    // Holds the value; the updater below finds this field by its name "b".
    public volatile Object b;
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazyImpl.class, Object.class, "b");

    @Override
    public final Object getValue() {
        Object current = this.b;
        UninitializedValue uninitializedValue = UninitializedValue.INSTANCE;
        if (current != uninitializedValue) {
            return current;
        }
        // A null initializer skips computation and rereads b, which after a successful publish
        // holds the stored value.
        Function0 initializerFunction = this.initializer;
        if (initializerFunction != null) {
            Object newValue = initializerFunction.invoke();
            // Retries the CAS only while b is still unset. If another thread sets it first, the
            // loop exits and b returns that thread's value, discarding this thread's result.
            do {
                if (valueUpdater.compareAndSet(this, uninitializedValue, newValue)) {
                    // Cleared after publishing so the initializer, and whatever it captures, is no
                    // longer referenced.
                    this.initializer = null;
                    return newValue;
                }
            } while (valueUpdater.get(this) == uninitializedValue);
        }
        return this.b;
    }

    @Override
    public final boolean isInitialized() {
        return this.b != UninitializedValue.INSTANCE;
    }

    @Override
    public final String toString() {
        // Checks first, so printing an unset instance never triggers the initializer.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
