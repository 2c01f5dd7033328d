/*
 * Continuation for a FlowStateMachine's suspending emit; resuming it saves the result, marks label
 * and calls emit on that machine again.
 */
package app.audio2;

import app.audio.FlowStateMachine;
import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class EmitContinuationD extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowStateMachine machine;

    public EmitContinuationD(FlowStateMachine machine, Continuation completion) {
        super(completion);
        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added; the lower bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.machine.emit(null, this);
    }
}
