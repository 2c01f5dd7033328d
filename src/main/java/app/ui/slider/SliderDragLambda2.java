package app.ui.slider;

import androidx.compose.runtime.State;

import app.coroutine.Continuation2;
import app.coroutine.intrinsics.CoroutineSingletons;
import app.result.ResultKt;
import app.coroutine.jvm.SuspendLambda;
import app.function.ClickAction;
import app.function.ModifierMaterializer;
import app.continuation.CoroutineScope;
import app.util.lazy.Unit;

public final class SliderDragLambda2 extends SuspendLambda implements ModifierMaterializer {
    public final State valueState;
    public float delta;

    public SliderDragLambda2(State state, Continuation2 continuation2) {
        super(3, continuation2);
        this.valueState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        float value = ((Number) obj2).floatValue();
        Continuation2 continuation2 = (Continuation2) obj3;
        // Each delta gets its own instance, so the delta field is never shared between calls.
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
        ((ClickAction) this.valueState.getValue()).invoke(new Float(delta));
        return Unit.INSTANCE;
    }
}
