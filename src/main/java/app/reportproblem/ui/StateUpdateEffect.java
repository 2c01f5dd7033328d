/*
 * Coroutine body that sets a MutableState<Boolean> to true when it was built with enabled true.
 * With false it leaves the state untouched, so it never resets the state to false.
 */
package app.reportproblem.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

public final class StateUpdateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabledValue;
    public final MutableState<Boolean> $pendingState;

    public StateUpdateEffect(Continuation continuation, MutableState<Boolean> mutableState, boolean enabled) {
        super(2, continuation);
        this.$enabledValue = enabled;
        this.$pendingState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each copy shares the same MutableState object, so a write from any copy lands in one
        // place.
        return new StateUpdateEffect(continuation, this.$pendingState, this.$enabledValue);
    }

    /**
     * Runs the body at once and returns Unit.INSTANCE whatever the body produced; nothing here suspends.
     */
    @Override
    public final Object invoke(Object obj, Object continuation) {
        StateUpdateEffect effect = (StateUpdateEffect) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows if the incoming value is a failed Result, so a failure resumed
        // into the body surfaces before the state is touched.
        ResultKt.throwOnFailure(obj);
        if (this.$enabledValue) {
            this.$pendingState.setValue(true);
        }
        return Unit.INSTANCE;
    }
}
