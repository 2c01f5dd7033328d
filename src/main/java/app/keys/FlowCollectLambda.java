/*
 * Runs as a suspend lambda that takes a CoroutineScope. create copies the flow, context and block
 * into a fresh instance that holds the scope, and invoke runs that copy at once. The body wraps
 * the flow in a DispatchingFlow with a BlockInvokeLambda around the block, moves upstream work
 * onto the context with flowOn, and starts collection in the scope with launchIn. launchIn returns
 * without waiting for the flow, so invoke finishes immediately.
 */
package app.keys;

import app.audio.DispatchingFlow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Launches the wrapped flow on the given context in the scope, passing each value to the block.
 */

public final class FlowCollectLambda extends SuspendLambda implements Function2 {
    public final Function1 block;
    public final CoroutineContext context;
    public final Flow flow;
    public Object value;

    public FlowCollectLambda(Flow flow, CoroutineContext context, Function1 block, Continuation continuation) {
        super(2, continuation);
        this.flow = flow;
        this.context = context;
        this.block = block;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FlowCollectLambda lambda = new FlowCollectLambda(this.flow, this.context, this.block, continuation);
        lambda.value = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope; anything else fails this cast with
        // ClassCastException.
        FlowCollectLambda lambda = (FlowCollectLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        // The BlockInvokeLambda is built with a null continuation; its create makes each running
        // copy with whatever continuation it is given.
        Flow v = FlowKt.flowOn(new DispatchingFlow(
                this.flow, new BlockInvokeLambda(this.block, null), 2), this.context);
        FlowKt.launchIn(v, coroutineScope);
        return Unit.INSTANCE;
    }
}
