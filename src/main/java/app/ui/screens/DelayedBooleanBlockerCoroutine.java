/*
 * Wires a source flow to BooleanBlockerCoroutine: the flow goes through DelayKt.delay with a value
 * of 100, OnEachFlow attaches a BooleanBlockerCoroutine that acts on each element, and
 * FlowKt.launchIn receives the result together with the coroutineScope given to the constructor.
 * create carries over only the constructor values, so the scope passed to invoke is cast and then
 * dropped. The method completes without suspending and returns Unit.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function2;
import app.audio.DispatchingFlow;
import app.collect.OnEachFlow;
import kotlinx.coroutines.CoroutineScope;
import app.flow.Flow2;
import app.flow.FlowKt;
import kotlin.Unit;
import com.ui.unifi.play.utility.UiStateUpdateBlocker;
import app.timing.DelayKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DelayedBooleanBlockerCoroutine extends SuspendLambda implements Function2 {
    /**
     * Source of Pair elements; BooleanBlockerCoroutine unboxes the first part to boolean, so a
     * null there throws during collection.
     */
    public final Flow2 flow;
    public final CoroutineScope coroutineScope;
    public final Function2 onResult;
    public final UiStateUpdateBlocker uiBlocker;

    public DelayedBooleanBlockerCoroutine(Flow2 flow, CoroutineScope coroutineScope,
                                          Function2 onResult, UiStateUpdateBlocker uiBlocker,
                                          Continuation continuation) {
        super(2, continuation);
        this.flow = flow;
        this.coroutineScope = coroutineScope;
        this.onResult = onResult;
        this.uiBlocker = uiBlocker;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Function2 function2 = this.onResult;
        UiStateUpdateBlocker uiBlocker = this.uiBlocker;
        // No scope field exists to fill, which is why the value argument is not used.
        return new DelayedBooleanBlockerCoroutine(flow, coroutineScope, function2, uiBlocker, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DelayedBooleanBlockerCoroutine coroutine = (DelayedBooleanBlockerCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        DispatchingFlow delayedFlow = DelayKt.delay(flow, 100L);
        UiStateUpdateBlocker blocker = uiBlocker;
        Function2 function2 = onResult;
        CoroutineScope coroutineScope = this.coroutineScope;
        // Receives the same scope, callback and blocker as this coroutine, so each element is
        // handled with the resources captured at construction.
        BooleanBlockerCoroutine collectCoroutine = new BooleanBlockerCoroutine(coroutineScope, function2, blocker, null);
        OnEachFlow collectedFlow = new OnEachFlow(delayedFlow, collectCoroutine, 2);
        // Passes the captured coroutineScope rather than the one invoke received, so collection
        // follows that scope.
        FlowKt.launchIn(collectedFlow, coroutineScope);
        return Unit.INSTANCE;
    }
}
