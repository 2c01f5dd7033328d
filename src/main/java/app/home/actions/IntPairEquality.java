package app.home.actions;

/**
 * Suspend function of two ints that returns whether they are equal.
 */
public final class IntPairEquality extends T7.j_2 implements a8.n_2 {
    public int first;
    public int second;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int firstValue = ((Number) p1).intValue();
        // intValue truncates, so 4294967297L and 1 compare equal.
        int secondValue = ((Number) p2).intValue();
        R7.d continuation = (R7.d) p3;
        // Each call builds a fresh instance, so separate calls never share first and second.
        IntPairEquality equality = new IntPairEquality(3, continuation);
        equality.first = firstValue;
        equality.second = secondValue;
        return equality.invokeSuspend(N7.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        S7.a_2 coroutine_suspended = S7.a_2.COROUTINE_SUSPENDED;
        F1.s_2.w($result);
        return Boolean.valueOf(first == second);
    }

    public IntPairEquality(int arity, R7.d continuation) {
        super(arity, continuation);
    }
}
