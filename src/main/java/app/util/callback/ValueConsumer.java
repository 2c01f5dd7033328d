package app.util.callback;

/**
 * A single-method interface whose accept2 receives a ValueSupplier rather than a value.
 */
public interface ValueConsumer {

    void accept2(ValueSupplier consumer);

}
