package alarm.select;

import app.torvetor.NavigationCallbacks;

/**
 * Coroutine body that passes `name` to `onEmpty` when the alarm of `source`
 * has an empty name.
 */
public final class EmptyNameContinuation extends T7.j_2 implements a8.m_2 {
    public final AlarmSettingUiState source;
    public final NavigationCallbacks onEmpty;
    public final String name;

    public EmptyNameContinuation(AlarmSettingUiState source, NavigationCallbacks onEmpty, String name,
            R7.d continuation) {
        super(2, continuation);
        this.source = source;
        this.onEmpty = onEmpty;
        this.name = name;
    }

    @Override
    public final R7.d create(Object value, R7.d continuation) {
        return new EmptyNameContinuation(source, onEmpty, name, continuation);
    }

    @Override
    public final Object invoke(Object p, Object q) {
        // The value passed in is not used by create. Only source, onEmpty and name carry over.
        EmptyNameContinuation emptyName =
                (EmptyNameContinuation) create((app.continuation.E_2) p, (R7.d) q);
        N7.z_2 unit = N7.z_2.a;
        // The body runs at once; Unit is returned whatever it yields.
        emptyName.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        S7.a_2 coroutine_suspended = S7.a_2.COROUTINE_SUSPENDED;
        F1.s_2.w($result);
        // Only a zero-length name fires the callback; a name of spaces does not.
        if (source.alarm.name.length() == 0) {
            // Hands over the name given at construction, not the alarm's name.
            onEmpty.invoke(name);
        }
        return N7.z_2.a;
    }
}
