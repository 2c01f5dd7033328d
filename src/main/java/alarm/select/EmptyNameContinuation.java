/*
 * Runs once as a coroutine body and calls the navigation callback with the stored name when the
 * setting state's alarm name is empty. create copies the three captured values into a new instance
 * bound to the given continuation. invoke builds that instance, runs its body at once and returns
 * Unit.
 */
package alarm.select;

import app.torvetor.NavigationCallbacks;

/**
 * Coroutine body that passes `name` to `onEmpty` when the alarm of `source`
 * has an empty name.
 */
public final class EmptyNameContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AlarmSettingUiState source;
    public final NavigationCallbacks onEmpty;
    public final String name;

    public EmptyNameContinuation(AlarmSettingUiState source, NavigationCallbacks onEmpty, String name,
            kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the Function2 shape of a coroutine scope plus a continuation.
        super(2, continuation);
        this.source = source;
        this.onEmpty = onEmpty;
        this.name = name;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new EmptyNameContinuation(source, onEmpty, name, continuation);
    }

    @Override
    public final Object invoke(Object p, Object q) {
        EmptyNameContinuation emptyName =
                (EmptyNameContinuation) create((kotlinx.coroutines.CoroutineScope) p, (kotlin.coroutines.Continuation) q);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body never suspends, so its return value is not needed and Unit is returned
        // directly.
        emptyName.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // Only a zero-length name triggers the callback. Any other name does nothing, and a null
        // name would throw here.
        if (source.getAlarm().getName().length() == 0) {
            onEmpty.invoke(name);
        }
        return kotlin.Unit.INSTANCE;
    }
}
