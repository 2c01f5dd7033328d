/*
 * Sets up collection of a flow: the source is passed through DelayKt.delay with a value of 100,
 * each element is routed through OnEachFlow to a BlockerUpdateCoroutine, and the result is handed
 * to FlowKt.launchIn with the captured coroutineScope. The scope, result callback and blocker all
 * come from the constructor, and create only copies them into a new instance. invokeSuspend
 * returns Unit straight after launchIn without suspending.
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

public final class DelayedBlockerCoroutine extends SuspendLambda implements Function2 {
    public final Flow2 flow;
    public final CoroutineScope coroutineScope;
    public final Function2 onResult;
    public final UiStateUpdateBlocker uiBlocker;

    public DelayedBlockerCoroutine(Flow2 flow, CoroutineScope coroutineScope, Function2 onResult,
                                   UiStateUpdateBlocker uiBlocker, Continuation continuation) {
        super(2, continuation);
        this.flow = flow;
        this.coroutineScope = coroutineScope;
        this.onResult = onResult;
        this.uiBlocker = uiBlocker;
    }

    /**
     * The incoming value is dropped, so the scope passed to invoke is never stored and collection
     * uses the constructor's coroutineScope instead.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Function2 function2 = this.onResult;
        UiStateUpdateBlocker uiBlocker = this.uiBlocker;
        return new DelayedBlockerCoroutine(flow, coroutineScope, function2, uiBlocker, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DelayedBlockerCoroutine coroutine = (DelayedBlockerCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The 100 is fixed here; DelayedBooleanBlockerCoroutine passes its own 100, so changing
        // one leaves the other as it was.
        DispatchingFlow delayedFlow = DelayKt.delay(flow, 100L);
        UiStateUpdateBlocker blocker = uiBlocker;
        Function2 function2 = onResult;
        CoroutineScope coroutineScope = this.coroutineScope;
        // BlockerUpdateCoroutine casts every value it receives to a Pair of Boolean and Number, so
        // elements that reach it must have that shape or its invokeSuspend throws.
        BlockerUpdateCoroutine collectCoroutine = new BlockerUpdateCoroutine(coroutineScope, function2, blocker, null);
        OnEachFlow collectedFlow = new OnEachFlow(delayedFlow, collectCoroutine, 2);
        // The scope used here is the captured field and not the scope invoke was called with.
        FlowKt.launchIn(collectedFlow, coroutineScope);
        return Unit.INSTANCE;
    }
}
