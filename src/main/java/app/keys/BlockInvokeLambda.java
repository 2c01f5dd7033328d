/*
 * Turns a one-argument callback into a two-argument suspend lambda that finishes without
 * suspending: each invoke makes a fresh copy holding the first argument and runs it, and that copy
 * passes the value to the callback and returns Unit.
 */
package app.keys;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BlockInvokeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 block;
    public Object value;

    public BlockInvokeLambda(Function1 clickAction, Continuation continuation) {
        super(2, continuation);
        this.block = clickAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BlockInvokeLambda blockInvokeLambda = new BlockInvokeLambda(this.block, continuation);
        // The incoming value is stored on the new copy, not on this instance, so this instance can
        // keep serving as the template for later calls.
        blockInvokeLambda.value = obj;
        return blockInvokeLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BlockInvokeLambda lambda = (BlockInvokeLambda) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke passes Unit here, which carries no failure, so this check throws only when the
        // lambda is resumed with a failed result.
        ResultKt.throwOnFailure(obj);
        Object value = this.value;
        this.block.invoke(value);
        return Unit.INSTANCE;
    }
}
