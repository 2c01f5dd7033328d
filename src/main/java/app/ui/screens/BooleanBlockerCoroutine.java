/*
 * Takes the same steps as BlockerUpdateCoroutine for a single Pair value: it launches a
 * BlockerSuspend carrying the Boolean from the Pair in the captured coroutineScope, then passes
 * the count and that Boolean to onUpdate. The Pair reaches invokeSuspend only through create,
 * which stores it in the value field of a new instance. invokeSuspend finishes without suspending
 * and always yields Unit.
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

public final class BooleanBlockerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope coroutineScope;
    /**
     * Filled in by create and read once by invokeSuspend; it must hold a Pair of Boolean and
     * Number or the casts there throw.
     */
    public Object value;
    public final Function2 onUpdate;
    public final UiStateUpdateBlocker uiBlocker;

    public BooleanBlockerCoroutine(CoroutineScope coroutineScope, Function2 onUpdate,
                                   UiStateUpdateBlocker uiBlocker, Continuation continuation) {
        super(2, continuation);
        this.coroutineScope = coroutineScope;
        this.onUpdate = onUpdate;
        this.uiBlocker = uiBlocker;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Function2 function2 = this.onUpdate;
        UiStateUpdateBlocker uiBlocker = this.uiBlocker;
        BooleanBlockerCoroutine coroutine = new BooleanBlockerCoroutine(coroutineScope, function2, uiBlocker, continuation);
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        BooleanBlockerCoroutine coroutine = (BooleanBlockerCoroutine) create((Pair) value, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Pair pair = (Pair) value;
        Boolean state = (Boolean) pair.getFirst();
        boolean stateBool = state;
        // Any Number works as the second element; a Long of 7 or a Double of 7.9 gives count 7
        // through intValue.
        int count = ((Number) pair.getSecond()).intValue();
        BlockerSuspend blocker = new BlockerSuspend(uiBlocker, stateBool);
        // The blocker runs as its own coroutine in the constructor's scope, not the scope this
        // lambda is invoked in.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, blocker);
        Integer ic = new Integer(count);
        // Count is boxed first and passed ahead of the Boolean, so a Pair of false and 3 calls
        // onUpdate(3, false).
        onUpdate.invoke(ic, state);
        return Unit.INSTANCE;
    }
}
