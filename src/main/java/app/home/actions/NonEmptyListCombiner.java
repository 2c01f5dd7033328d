package app.home.actions;

import java.util.List;

/** Builds a HomeSettingUiState from a list and three flags; the first value tells whether the list is non-empty. */
public final class NonEmptyListCombiner extends T7.j_2 implements a8.p_2 {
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
        R7.d continuation = (R7.d) p5;
        // A fresh instance per call keeps separate invocations from sharing fields.
        NonEmptyListCombiner combiner = new NonEmptyListCombiner(5, continuation);
        combiner.items = list;
        combiner.firstFlag = firstValue;
        combiner.secondFlag = secondValue;
        combiner.thirdFlag = thirdValue;
        return combiner.invokeSuspend(N7.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        S7.a_2 coroutine_suspended = S7.a_2.COROUTINE_SUSPENDED;
        F1.s_2.w($result);
        List items = this.items;
        boolean first = firstFlag;
        boolean second = secondFlag;
        boolean third = thirdFlag;
        // Only whether the list is empty reaches the state; its elements are dropped. A null list
        // throws here. 48 is passed unchanged.
        return new HomeSettingUiState(!((java.util.Collection) items).isEmpty(), first, second, third, 48);
    }

    public NonEmptyListCombiner(int arity, R7.d continuation) {
        super(arity, continuation);
    }
}
