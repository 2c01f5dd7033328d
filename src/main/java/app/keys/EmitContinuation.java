/*
 * Holds the resumption state for TimeoutCollector.emit: the owning collector, a pending collector,
 * the last result and a label. Resuming re-enters emit with a null value and itself.
 */
package app.keys;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TimeoutCollector owner;
    public TimeoutCollector pendingCollector;

    public EmitContinuation(TimeoutCollector timeoutCollector, Continuation continuation) {
        super(continuation);
        this.owner = timeoutCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
