package app.ui.screens;

import app.functions.Function2;
import app.continuation.BuildersKt;
import app.continuation.CoroutineScope;
import app.util.lazy.Pair2;
import app.util.lazy.Unit;
import com.ui.unifi.play.utility.UiStateUpdateBlocker;
import app.result.ResultKt;
import app.coroutines.Continuation2;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.jvm.SuspendLambda;

/**
 * Handles one (Boolean, count) element. It starts a blocker toggle for the boolean in its own
 * coroutine, then reports count and boolean to onUpdate.
 */
public final class BlockerUpdateCoroutine extends SuspendLambda implements Function2 {
    public final CoroutineScope coroutineScope;
    public Object pendingValue;
    public final Function2 onUpdate;
    public final UiStateUpdateBlocker uiBlocker;

    public BlockerUpdateCoroutine(CoroutineScope coroutineScope, Function2 onUpdate, UiStateUpdateBlocker uiBlocker,
                                  Continuation2 continuation) {
        super(2, continuation);
        this.coroutineScope = coroutineScope;
        this.onUpdate = onUpdate;
        this.uiBlocker = uiBlocker;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        Function2 function2 = this.onUpdate;
        UiStateUpdateBlocker uiBlocker = this.uiBlocker;
        BlockerUpdateCoroutine coroutine = new BlockerUpdateCoroutine(coroutineScope, function2, uiBlocker, continuation);
        // invokeSuspend reads the element from pendingValue. Running it on an instance that did
        // not come from create fails on a null pair.
        coroutine.pendingValue = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object pair, Object continuation) {
        BlockerUpdateCoroutine coroutine = (BlockerUpdateCoroutine) create((Pair2) pair, (Continuation2) continuation);
        Unit result = Unit.INSTANCE;
        // The body never suspends, so it runs to completion inside invoke, which always returns
        // Unit.
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.checkResult(result);
        Pair2 pair = (Pair2) pendingValue;
        // first must be a Boolean and second a Number. Any other type throws ClassCastException,
        // and a null first fails when it is unboxed.
        Boolean state = (Boolean) pair.first;
        boolean stateBool = state;
        int count = ((Number) pair.second).intValue();
        BlockerToggleCoroutine toggleCoroutine = new BlockerToggleCoroutine(uiBlocker, stateBool, null);
        // onUpdate is not made to wait for the toggle coroutine.
        BuildersKt.launch(coroutineScope, null, null, toggleCoroutine, 3);
        Integer ic = new Integer(count);
        // Arguments go count first, then state, the reverse of the pair's order.
        onUpdate.invoke(ic, state);
        return Unit.INSTANCE;
    }
}
