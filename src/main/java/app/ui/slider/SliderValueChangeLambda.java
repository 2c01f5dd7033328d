/*
 * Handles one pair, a Boolean and a number, from the debounced slider pipeline. It launches a
 * BlockerSuspend built from the update blocker and the Boolean in the shared scope, then calls
 * onValueChange with the number as an Integer and the same Boolean. create copies the captured
 * scope, callback and blocker and stores the pair in state, and invoke runs that copy once without
 * suspending.
 */
package app.ui.slider;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.ui.unifi.play.utility.UiStateUpdateBlocker;

public final class SliderValueChangeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public final Function2 onValueChange;
    public final UiStateUpdateBlocker updateBlocker;
    /**
     * The pair this copy handles, set by create; invokeSuspend casts it back to Pair.
     */
    public Object state;

    public SliderValueChangeLambda(CoroutineScope coroutineScope, Function2 function2, UiStateUpdateBlocker uiStateUpdateBlocker, Continuation continuation2) {
        super(2, continuation2);
        this.scope = coroutineScope;
        this.onValueChange = function2;
        this.updateBlocker = uiStateUpdateBlocker;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        SliderValueChangeLambda sliderValueChangeLambda = new SliderValueChangeLambda(this.scope, this.onValueChange, this.updateBlocker, continuation2);
        sliderValueChangeLambda.state = obj;
        return sliderValueChangeLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SliderValueChangeLambda sliderValueChangeLambda = (SliderValueChangeLambda) create((Pair) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sliderValueChangeLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Pair pair = (Pair) this.state;
        // The first element must be a Boolean and the second a Number, or the casts throw
        // ClassCastException.
        boolean flag = ((Boolean) pair.getFirst()).booleanValue();
        // The number is cut to an int, e.g. a Float 2.7 gives 2.
        int value = ((Number) pair.getSecond()).intValue();
        BlockerSuspend blockerSuspend = new BlockerSuspend(this.updateBlocker, flag);
        CoroutineScope coroutineScope = this.scope;
        // launch returns without waiting for the blocker work, so onValueChange below is not
        // ordered after it.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, blockerSuspend);
        // The callback gets the Boolean object from the pair, not the unboxed flag read above.
        this.onValueChange.invoke(new Integer(value), (Boolean) pair.getFirst());
        return Unit.INSTANCE;
    }
}
