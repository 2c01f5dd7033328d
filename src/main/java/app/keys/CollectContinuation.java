/*
 * Holds the resumption state of FlowStateMachine.emit, namely the owning collector, the last
 * result, a state label and one spilled FlowStateMachine. Resuming stores the result and re-enters
 * emit with a null value and itself.
 */
package app.keys;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.audio.FlowStateMachine;

/**
 * Continuation of {@link FlowStateMachine#emit}.
 */

public final class CollectContinuation extends ContinuationImpl {
    public final FlowStateMachine collector;
    public Object result;
    public int label;
    // Spilled field of the state machine
    public FlowStateMachine spilledField;

    public CollectContinuation(FlowStateMachine stateMachine, Continuation continuation) {
        super(continuation);
        this.collector = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE sets only the sign bit and keeps the state number in the
        // lower bits.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
