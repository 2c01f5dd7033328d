package app.reportproblem.ui;

import T7.j_2;

import a8.m_2;

import R7.d;

import app.continuation.E_2;

import F1.s_2;

import N7.z_2;

import androidx.compose.runtime.MutableState;

/**
 * Coroutine body that sets the pending flag to true only when enabled was true at construction; it
 * never resets the flag to false.
 */
public final class StateUpdateEffect extends j_2 implements m_2 {
    public final boolean $enabledValue;
    public final MutableState<Boolean> $pendingState;

    public StateUpdateEffect(d continuation, MutableState<Boolean> mutableState, boolean enabled) {
        super(2, continuation);
        this.$enabledValue = enabled;
        this.$pendingState = mutableState;
    }

    /**
     * Each launch gets a fresh instance carrying the same state holder and flag.
     */
    @Override
    public final d create(Object obj, d continuation) {
        return new StateUpdateEffect(continuation, this.$pendingState, this.$enabledValue);
    }

    /**
     * Runs the body at once and returns z_2.a whatever the body produced; nothing here suspends.
     */
    @Override
    public final Object invoke(Object obj, Object continuation) {
        StateUpdateEffect effect = (StateUpdateEffect) create((E_2) obj, (d) continuation);
        z_2 unit = z_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        s_2.w(obj);
        if (this.$enabledValue) {
            this.$pendingState.setValue(true);
        }
        return z_2.a;
    }
}
