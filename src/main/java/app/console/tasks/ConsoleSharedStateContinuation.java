/*
 * Carries the resume state for ConsoleSharedViewModel.handleConnectionResult: label, result and
 * the fields state and viewModel. On resume, invokeSuspend stores the incoming value in result and
 * calls handleConnectionResult again with this object.
 */
package app.console.tasks;

import app.connection.NotificationSingletons;
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConsoleSharedStateContinuation extends ContinuationImpl {
    public NotificationSingletons state;
    public final ConsoleSharedViewModel owner;
    public Object result;
    public int label;
    public ConsoleSharedViewModel viewModel;

    public ConsoleSharedStateContinuation(ConsoleSharedViewModel consoleSharedViewModel, Continuation continuation) {
        super(continuation);
        this.owner = consoleSharedViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on top of the state number in label before re-entry, and null goes
        // in as the first argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleConnectionResult(null, this);
    }
}
