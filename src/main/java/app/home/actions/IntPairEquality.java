/*
 * invoke unboxes the two numbers and stores them on a new instance bound to the third argument as
 * continuation. It then returns that instance's body result directly: the boxed equality, with no
 * suspension.
 */
package app.home.actions;

/**
 * Suspend function of two ints that returns whether they are equal.
 */
public final class IntPairEquality extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public int first;
    public int second;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Any Number is accepted. intValue truncates, so 3.7 and 3 compare equal, and a long
        // outside the int range is narrowed before the comparison.
        int firstValue = ((Number) p1).intValue();
        int secondValue = ((Number) p2).intValue();
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p3;
        IntPairEquality equality = new IntPairEquality(3, continuation);
        equality.first = firstValue;
        equality.second = secondValue;
        return equality.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        return Boolean.valueOf(first == second);
    }

    public IntPairEquality(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }
}
