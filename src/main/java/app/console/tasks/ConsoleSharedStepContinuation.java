/*
 * Continuation for observeDiscoveryPackets, which takes no argument besides the continuation. On
 * resume it saves the value in result, sets the sign bit of label and calls that method again with
 * itself.
 */
package app.console.tasks;

import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConsoleSharedStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ConsoleSharedViewModel owner;

    public ConsoleSharedStepContinuation(ConsoleSharedViewModel consoleSharedViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = consoleSharedViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.observeDiscoveryPackets(this);
    }
}
