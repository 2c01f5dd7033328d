package app.home.actions;

import java.util.List;

/** Builds a HomeSettingUiState from a list and three flags; the first value tells whether the list is non-empty. */
public final class NonEmptyListCombiner extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, Object> {
    public List items;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        List list = (List) p1;
        boolean firstValue = (Boolean) p2;
        boolean secondValue = (Boolean) p3;
        boolean thirdValue = (Boolean) p4;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p5;
        // A fresh instance per call keeps separate invocations from sharing fields.
        NonEmptyListCombiner combiner = new NonEmptyListCombiner(5, continuation);
        combiner.items = list;
        combiner.firstFlag = firstValue;
        combiner.secondFlag = secondValue;
        combiner.thirdFlag = thirdValue;
        return combiner.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        List items = this.items;
        boolean first = firstFlag;
        boolean second = secondFlag;
        boolean third = thirdFlag;
        // Only whether the list is empty reaches the state; its elements are dropped. A null list
        // throws here. The support fields keep their defaults.
        return new HomeSettingUiState(!((java.util.Collection) items).isEmpty(), first, second, third, false, null);
    }

    public NonEmptyListCombiner(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }
}
