/*
 * Kotlin suspend lambda that asks a BaseLoginViewModel to refresh its session when it runs in a
 * coroutine scope. create builds a fresh instance bound to the same view model and a new
 * continuation. invoke creates that instance and runs it at once, and invokeSuspend does the
 * actual work.
 */
package app.auth.login;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class InitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseLoginViewModel viewModel;

    public InitCoroutine(BaseLoginViewModel baseLoginViewModel, Continuation continuation) {
        // Arity 2 matches the scope and continuation pair that Function2.invoke receives.
        super(2, continuation);
        this.viewModel = baseLoginViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new InitCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each run uses its own copy, so the captured view model is shared but the continuation
        // state is not.
        InitCoroutine coroutine = (InitCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, so refreshSession is skipped on an
        // exceptional resume.
        ResultKt.throwOnFailure(result);
        // The body never suspends, so invoke always returns Unit.INSTANCE after this call.
        this.viewModel.refreshSession();
        return Unit.INSTANCE;
    }
}
