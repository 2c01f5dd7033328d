package app.auth.login;

import F1.s_2;

import N7.z_2;

import R7.d;

import S7.a_2;

import T7.j_2;

import a8.m_2;

import app.continuation.E_2;

/**
 * Coroutine block that refreshes the given view model's session each time it runs.
 */
public final class InitCoroutine extends j_2 implements m_2 {
    public final BaseLoginViewModel viewModel;

    public InitCoroutine(BaseLoginViewModel baseLoginViewModel, d continuation) {
        super(2, continuation);
        this.viewModel = baseLoginViewModel;
    }

    @Override
    public final d create(Object value, d completion) {
        return new InitCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        InitCoroutine coroutine = (InitCoroutine) create((E_2) scope, (d) completion);
        z_2 unit = z_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        s_2.w(result);
        // The body never suspends, so invoke always returns z_2.a after this call.
        this.viewModel.refreshSession();
        return z_2.a;
    }
}
