/*
 * Holds the state of a suspended emit on a FlowStateMachine. Resuming stores the result, sets the
 * sign bit of label and calls emit again with null and itself.
 */
package app.home.actions;

import app.audio.FlowStateMachine;

import java.util.Collection;
import java.util.Iterator;

/** Resume-continuation for `emitter.emit`; also keeps the collector, collection,
 *  iterator and current string across the suspension. */
public final class ItemCollectContinuation extends T7.c_2 {
    public FlowStateMachine source;
    public B9.k_2 collector;
    public Collection items;
    public Iterator iterator;
    public String label2;
    public Object result;
    public int label;
    public final FlowStateMachine emitter;

    public ItemCollectContinuation(FlowStateMachine emitter, R7.d continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing with Integer.MIN_VALUE sets only the top bit. The lower bits of label are kept.
        label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
