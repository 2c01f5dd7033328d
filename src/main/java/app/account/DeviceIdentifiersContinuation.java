/*
 * A coroutine body that maps an AccountState to the UUID it carries. Idle gives null, and a
 * ControlRepositoryHolder gives its uuid. Each invoke builds a fresh instance through create,
 * stores the state in value, and runs invokeSuspend once without suspending.
 */
package app.account;

import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;

import app.coroutines.SuspendLambda;

import app.functions.Function2;

import app.continuation.Continuation2;

import app.intrinsics.CoroutineSingletons;

import app.result.ResultKt;

import app.util.lazy.Unit;

public final class DeviceIdentifiersContinuation extends SuspendLambda implements Function2 {
    public Object value;

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // The arity of 2 matches invoke's two arguments, the state and the continuation.
        DeviceIdentifiersContinuation continuation2 = new DeviceIdentifiersContinuation(2, continuation);
        continuation2.value = obj;
        return continuation2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeviceIdentifiersContinuation) create((AccountState) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        UUID uuid;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the state is read.
        ResultKt.throwOnFailure(obj);
        AccountState accountState = (AccountState) this.value;
        if (accountState instanceof Idle) {
            uuid = null;
        } else {
            // Any AccountState that is neither Idle nor ControlRepositoryHolder raises
            // NoWhenBranchMatchedException.
            if (!(accountState instanceof ControlRepositoryHolder)) {
                throw new NoWhenBranchMatchedException();
            }
            uuid = ((ControlRepositoryHolder) accountState).uuid;
        }
        return uuid;
    }

    public DeviceIdentifiersContinuation(int i, Continuation2 continuation) {
        super(i, continuation);
    }
}
