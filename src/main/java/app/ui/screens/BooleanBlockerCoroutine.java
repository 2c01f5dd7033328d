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
 * Same steps as BlockerUpdateCoroutine, but it launches a BlockerCoroutine for the boolean before
 * reporting to onUpdate.
 */
public final class BooleanBlockerCoroutine extends SuspendLambda implements Function2 {
    public final CoroutineScope coroutineScope;
    public Object value;
    public final Function2 onUpdate;
    public final UiStateUpdateBlocker uiBlocker;

    public BooleanBlockerCoroutine(CoroutineScope coroutineScope, Function2 onUpdate,
                                   UiStateUpdateBlocker uiBlocker, Continuation2 continuation) {
        super(2, continuation);
        this.coroutineScope = coroutineScope;
        this.onUpdate = onUpdate;
        this.uiBlocker = uiBlocker;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        Function2 function2 = this.onUpdate;
        UiStateUpdateBlocker uiBlocker = this.uiBlocker;
        BooleanBlockerCoroutine coroutine = new BooleanBlockerCoroutine(coroutineScope, function2, uiBlocker, continuation);
        // invokeSuspend reads the pair from value. An instance not built through create has a null
        // value and fails.
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        BooleanBlockerCoroutine coroutine = (BooleanBlockerCoroutine) create((Pair2) value, (Continuation2) continuation);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.checkResult(result);
        Pair2 pair = (Pair2) value;
        // first must be a Boolean and second a Number. Other types throw ClassCastException, and a
        // null first fails on unboxing.
        Boolean state = (Boolean) pair.first;
        boolean stateBool = state;
        int count = ((Number) pair.second).intValue();
        BlockerCoroutine blocker = new BlockerCoroutine(uiBlocker, stateBool, null);
        // onUpdate runs without waiting for the blocker coroutine.
        BuildersKt.launch(coroutineScope, null, null, blocker, 3);
        Integer ic = new Integer(count);
        // Order is count, then state, the reverse of the pair.
        onUpdate.invoke(ic, state);
        return Unit.INSTANCE;
    }
}
