package app.ui.slider;

import app.continuation.BuildersKt;
import app.continuation.CoroutineScope;
import app.util.lazy.Pair2;
import app.util.lazy.Unit;

import app.coroutine.Continuation2;
import app.coroutine.intrinsics.CoroutineSingletons;
import app.result.ResultKt;
import app.coroutine.jvm.SuspendLambda;
import app.function.Function2;

import com.ui.unifi.play.utility.UiStateUpdateBlocker;

public final class SliderValueChangeLambda extends SuspendLambda implements Function2 {
    public final CoroutineScope scope;
    public final Function2 onValueChange;
    public final UiStateUpdateBlocker updateBlocker;
    public Object state;

    public SliderValueChangeLambda(CoroutineScope coroutineScope, Function2 function2, UiStateUpdateBlocker uiStateUpdateBlocker, Continuation2 continuation2) {
        super(2, continuation2);
        this.scope = coroutineScope;
        this.onValueChange = function2;
        this.updateBlocker = uiStateUpdateBlocker;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Each emission gets a fresh instance holding its own pair, so emissions never share
        // state.
        SliderValueChangeLambda sliderValueChangeLambda = new SliderValueChangeLambda(this.scope, this.onValueChange, this.updateBlocker, continuation2);
        sliderValueChangeLambda.state = obj;
        return sliderValueChangeLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SliderValueChangeLambda sliderValueChangeLambda = (SliderValueChangeLambda) create((Pair2) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        sliderValueChangeLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The pair's first element must be a Boolean and its second a Number, or the casts throw
        // ClassCastException.
        Pair2 pair = (Pair2) this.state;
        boolean flag = ((Boolean) pair.first).booleanValue();
        // intValue truncates toward zero, so 2.7f gives 2 and -2.7f gives -2.
        int value = ((Number) pair.second).intValue();
        BlockerSuspend blockerSuspend = new BlockerSuspend(this.updateBlocker, flag, null);
        CoroutineScope coroutineScope = this.scope;
        // launch only schedules the BlockerSuspend coroutine and returns. onValueChange below may
        // therefore run before that coroutine's body has started.
        BuildersKt.launch(coroutineScope, null, null, blockerSuspend, 3);
        this.onValueChange.invoke(new Integer(value), (Boolean) pair.first);
        return Unit.INSTANCE;
    }
}
