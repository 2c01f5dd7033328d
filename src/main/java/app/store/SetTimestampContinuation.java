package app.store;

import app.result.ResultKt;

import app.util.lazy.Unit;

import app.functions.Function2;

import app.continuation.Continuation2;

import app.coroutines.SuspendLambda;

import app.intrinsics.CoroutineSingletons;

import androidx.datastore.preferences.core.MutablePreferences;

/**
 * Suspend lambda that stamps the edited preferences with the current wall-clock time in
 * milliseconds.
 */
public final class SetTimestampContinuation extends SuspendLambda implements Function2 {
    public Object value;

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        SetTimestampContinuation continuation2 = new SetTimestampContinuation(2, continuation);
        continuation2.value = obj;
        return continuation2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body directly and returns Unit, since nothing in it suspends.
        SetTimestampContinuation continuation = (SetTimestampContinuation) create((MutablePreferences) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown, so the timestamp is written only on success.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.value).set(ConfigRepository.TIMESTAMP_KEY, new Long(System.currentTimeMillis()));
        return Unit.INSTANCE;
    }

    public SetTimestampContinuation(int i, Continuation2 continuation) {
        super(i, continuation);
    }
}
