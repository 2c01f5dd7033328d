/*
 * Kotlin suspend lambda bound to an SsoViewModel whose body only checks the resumed result and
 * then completes with Unit. create clones it around a new continuation. invoke builds that clone,
 * runs it immediately and returns Unit whatever the body does.
 */
package app.auth.login;

import app.sso.SsoViewModel;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StateUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SsoViewModel owner;

    public StateUpdateCoroutine(SsoViewModel ssoViewModel, Continuation continuation) {
        // Arity 2 matches the scope and continuation pair passed to invoke.
        super(2, continuation);
        this.owner = ssoViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StateUpdateCoroutine(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StateUpdateCoroutine coroutine = (StateUpdateCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here; otherwise the lambda finishes without ever suspending.
        ResultKt.throwOnFailure(result);
        // The body has no work left beyond completing.
        return Unit.INSTANCE;
    }
}
