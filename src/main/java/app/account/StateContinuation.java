/*
 * A coroutine body that takes an AccountApiClient and passes SharedUtils.logInfo a SheetShow built
 * from that client and the argument 1. Each invoke creates a fresh instance holding the client and
 * runs it once. It returns Unit whatever the body produces.
 */
package app.account;

import app.intrinsics.CoroutineSingletons;

import app.result.ResultKt;

import app.functions.Function2;

import app.continuation.Continuation2;

import app.coroutines.SuspendLambda;

import app.ui.support.SharedUtils;

import app.util.lazy.Unit;

public final class StateContinuation extends SuspendLambda implements Function2 {
    public Object value;

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        StateContinuation continuation2 = new StateContinuation(2, continuation);
        continuation2.value = obj;
        return continuation2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create stores the client in value, where invokeSuspend later reads it.
        StateContinuation continuation = (StateContinuation) create((AccountApiClient) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the client is used.
        ResultKt.throwOnFailure(obj);
        SharedUtils.logInfo(new SheetShow((AccountApiClient) this.value, 1));
        return Unit.INSTANCE;
    }

    public StateContinuation(int i, Continuation2 continuation) {
        super(i, continuation);
    }
}
