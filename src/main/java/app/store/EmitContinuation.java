/*
 * A continuation frame for a suspended emit call on NotificationSingletons. On resume it stores
 * the result, flags label's sign bit, and re-enters emit with itself.
 */
package app.store;

import app.coroutines.ContinuationImpl;

import app.continuation.Continuation2;

public final class EmitContinuation extends ContinuationImpl {
    public final NotificationSingletons collector;
    public int label;
    public Object result;

    public EmitContinuation(NotificationSingletons notificationSingletons, Continuation2 continuation) {
        super(continuation);
        this.collector = notificationSingletons;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before re-entering emit, marking this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
