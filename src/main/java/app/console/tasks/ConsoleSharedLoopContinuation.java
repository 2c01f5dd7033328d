/*
 * Holds one resume point for collectNewConsoles. When resumed, invokeSuspend stores the incoming
 * value in result and calls back into the collector, passing itself as the continuation.
 */
package app.console.tasks;

import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for DiscoveredConsolesCollector.collectNewConsoles. iterator and viewModel are kept here
 * across suspensions.
 */
public final class ConsoleSharedLoopContinuation extends ContinuationImpl {
    public ConsoleSharedViewModel viewModel;
    public Iterator iterator;
    public final DiscoveredConsolesCollector owner;
    public Object result;
    public int label;

    public ConsoleSharedLoopContinuation(DiscoveredConsolesCollector collector, Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves the state number in the lower bits unchanged,
        // before the method is entered again.
        this.label |= Integer.MIN_VALUE;
        // The first argument is null; the call passes only this continuation back to the
        // collector.
        return this.owner.collectNewConsoles(null, this);
    }
}
