/*
 * Suspension state for FlowStateMachine.emit: on resume it stores the result, sets the top bit of
 * label, and calls emit again with itself as the continuation.
 */
package app.audio;

public final class EmitContinuation extends T7.c_2 {
    public Object result;
    public int label;
    public final FlowStateMachine owner;

    public EmitContinuation(FlowStateMachine flowStateMachine, R7.d continuation) {
        super(continuation);
        this.owner = flowStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
