package app.auth.login;

import app.sso.SsoViewModel;

import F1.s_2;

import N7.z_2;

import R7.d;

import S7.a_2;

import T7.j_2;

import a8.m_2;

import app.continuation.E_2;

/**
 * Two-argument coroutine block bound to an SsoViewModel; its body does nothing but complete.
 */
public final class StateUpdateCoroutine extends j_2 implements m_2 {
    public final SsoViewModel owner;

    public StateUpdateCoroutine(SsoViewModel ssoViewModel, d continuation) {
        super(2, continuation);
        this.owner = ssoViewModel;
    }

    @Override
    public final d create(Object value, d completion) {
        return new StateUpdateCoroutine(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invocation builds a fresh instance through create, so runs share no state.
        StateUpdateCoroutine coroutine = (StateUpdateCoroutine) create((E_2) scope, (d) completion);
        z_2 unit = z_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        s_2.w(result);
        // The body has no work left beyond completing.
        return z_2.a;
    }
}
