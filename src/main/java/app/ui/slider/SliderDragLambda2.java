/*
 * Suspend block taking a scope, a number and a continuation, which reads the callback now held in
 * valueState and calls it with that number as a Float. The State is read when the body runs, not
 * when the block is built, so the newest stored callback gets each delta. invoke makes a new
 * instance per call and runs its body at once, with no suspension.
 */
package app.ui.slider;

import androidx.compose.runtime.State;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class SliderDragLambda2 extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final State valueState;
    /**
     * Set by invoke on the fresh copy before its body runs, so calls made one after another never
     * share a delta.
     */
    public float delta;

    public SliderDragLambda2(State state, Continuation continuation2) {
        super(3, continuation2);
        this.valueState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Any Number is accepted and turned into a float, e.g. an Integer 3 becomes 3.0f.
        float value = ((Number) obj2).floatValue();
        Continuation continuation2 = (Continuation) obj3;
        SliderDragLambda2 sliderDragLambda2 = new SliderDragLambda2(this.valueState, continuation2);
        sliderDragLambda2.delta = value;
        Unit unit = Unit.INSTANCE;
        sliderDragLambda2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        float delta = this.delta;
        ((Function1) this.valueState.getValue()).invoke(new Float(delta));
        return Unit.INSTANCE;
    }
}
