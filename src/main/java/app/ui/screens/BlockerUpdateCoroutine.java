/*
 * Handles one emitted Pair of a Boolean state and a numeric count by launching a BlockerSuspend
 * for the state in the captured scope and then reporting the count and state to onUpdate. create
 * receives the Pair and stores it in pendingValue, and invokeSuspend reads it back, so each value
 * needs its own instance from create. Nothing here suspends, so invoke returns once onUpdate has
 * run, whether or not the launched BlockerSuspend has finished.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Pair;
import kotlin.Unit;
import com.ui.unifi.play.utility.UiStateUpdateBlocker;
import app.ui.slider.BlockerSuspend;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BlockerUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope coroutineScope;
    /**
     * Set only by create; invokeSuspend casts it to Pair, so a value of any other type fails there
     * with a ClassCastException.
     */
    public Object pendingValue;
    public final Function2 onUpdate;
    public final UiStateUpdateBlocker uiBlocker;

    public BlockerUpdateCoroutine(CoroutineScope coroutineScope, Function2 onUpdate, UiStateUpdateBlocker uiBlocker,
                                  Continuation continuation) {
        super(2, continuation);
        this.coroutineScope = coroutineScope;
        this.onUpdate = onUpdate;
        this.uiBlocker = uiBlocker;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Function2 function2 = this.onUpdate;
        UiStateUpdateBlocker uiBlocker = this.uiBlocker;
        BlockerUpdateCoroutine coroutine = new BlockerUpdateCoroutine(coroutineScope, function2, uiBlocker, continuation);
        coroutine.pendingValue = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object pair, Object continuation) {
        BlockerUpdateCoroutine coroutine = (BlockerUpdateCoroutine) create((Pair) pair, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Pair pair = (Pair) pendingValue;
        // The first element has to be a non-null Boolean because it is unboxed on the next line,
        // where a null would throw.
        Boolean state = (Boolean) pair.getFirst();
        boolean stateBool = state;
        int count = ((Number) pair.getSecond()).intValue();
        BlockerSuspend toggleCoroutine = new BlockerSuspend(uiBlocker, stateBool);
        // launch returns without waiting for the blocker coroutine, so the onUpdate call below is
        // not held up by it.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, toggleCoroutine);
        Integer ic = new Integer(count);
        // The arguments go in the reverse of the Pair's order: a Pair of true and 5 becomes
        // onUpdate(5, true).
        onUpdate.invoke(ic, state);
        return Unit.INSTANCE;
    }
}
