/*
 * A coroutine body for editing DataStore preferences: it stores the current wall-clock time, in
 * milliseconds, under the LAST_UPDATE_CHECK key of UpdatePreferences. Each invoke builds a fresh
 * instance holding the MutablePreferences, runs it once, and returns Unit.
 */
package app.store;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.datastore.preferences.core.MutablePreferences;

public final class SetTimestampContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetTimestampContinuation continuation2 = new SetTimestampContinuation(2, continuation);
        continuation2.value = obj;
        return continuation2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create places the preferences in value, where invokeSuspend reads them.
        SetTimestampContinuation continuation = (SetTimestampContinuation) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the preferences are written.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.value).set(UpdatePreferences.INSTANCE.getLAST_UPDATE_CHECK(), new Long(System.currentTimeMillis()));
        return Unit.INSTANCE;
    }

    public SetTimestampContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }
}
