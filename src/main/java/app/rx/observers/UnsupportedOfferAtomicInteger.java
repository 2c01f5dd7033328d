/*
 * Base for AtomicInteger-backed queue disposables that refuse offer; any call to offer throws
 * UnsupportedOperationException.
 */
package app.rx.observers;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class UnsupportedOfferAtomicInteger extends AtomicInteger implements io.reactivex.rxjava3.operators.QueueDisposable {
    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
