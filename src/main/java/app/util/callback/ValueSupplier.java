package app.util.callback;

/**
 * A single-method interface whose get returns an untyped Object.
 */
public interface ValueSupplier {

    Object get();

}
