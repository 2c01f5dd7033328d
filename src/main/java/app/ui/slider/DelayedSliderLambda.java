/*
 * Coroutine body that turns a flow of slider values into a running pipeline. It debounces the
 * flow, wraps the quiet values with a SliderValueChangeLambda that shares this block's scope,
 * callback and update blocker, and starts collection in that same scope. invoke makes a fresh copy
 * through create and runs invokeSuspend once. invokeSuspend never suspends: it only builds the
 * pipeline and returns Unit once launchIn has been handed it, so the collection goes on in the
 * scope after this block ends.
 */
package app.ui.slider;

import app.continuation.CoroutineScope;
import app.device.flow.Deferred;
import app.audio.DispatchingFlow;
import app.flow.Flow2;
import app.flow.FlowKt;
import app.util.lazy.Unit;

import app.coroutine.Continuation2;
import app.coroutine.intrinsics.CoroutineSingletons;
import app.result.ResultKt;
import app.coroutine.jvm.SuspendLambda;
import app.function.Function2;
import app.flow.operators.DelayKt;

import com.ui.unifi.play.utility.UiStateUpdateBlocker;

public final class DelayedSliderLambda extends SuspendLambda implements Function2 {
    public final Flow2 flow;
    public final CoroutineScope scope;
    public final Function2 onValueChange;
    public final UiStateUpdateBlocker updateBlocker;

    public DelayedSliderLambda(Flow2 flow, CoroutineScope coroutineScope, Function2 function2, UiStateUpdateBlocker uiStateUpdateBlocker, Continuation2 continuation2) {
        super(2, continuation2);
        this.flow = flow;
        this.scope = coroutineScope;
        this.onValueChange = function2;
        this.updateBlocker = uiStateUpdateBlocker;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // The copy keeps all four captured fields and only swaps in the new continuation; the
        // first create argument is ignored.
        return new DelayedSliderLambda(this.flow, this.scope, this.onValueChange, this.updateBlocker, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DelayedSliderLambda functionImpl = (DelayedSliderLambda) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        functionImpl.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Wait 100 ms of quiet before passing slider values on
        Deferred delayedDeferred = DelayKt.debounce(this.flow, 100L);
        SliderValueChangeLambda sliderValueChangeLambda = new SliderValueChangeLambda(this.scope, this.onValueChange, this.updateBlocker, null);
        // Each debounced item reaches SliderValueChangeLambda through this wrapper, which also
        // gets a fresh copy of the lambda per item via create.
        DispatchingFlow delayedDispatchingFlow = new DispatchingFlow(delayedDeferred, sliderValueChangeLambda, 2);
        CoroutineScope coroutineScope = this.scope;
        // The pipeline runs in the scope passed to the constructor, so it keeps collecting until
        // that scope is cancelled, not when this block returns.
        FlowKt.launchIn(delayedDispatchingFlow, coroutineScope);
        return Unit.INSTANCE;
    }
}
