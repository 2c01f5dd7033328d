/*
 * invoke unpacks the tab, list and flag into a new instance bound to the fourth argument as
 * continuation. It returns that instance's body result directly. The body never suspends and
 * yields a new HomeScreenUiState.
 */
package app.home.actions;

import com.ui.unifi.play.ucore.data.HomeTab;

import app.ui.home.HomeScreenUiState;

import java.util.List;

/** Builds a HomeScreenUiState from the tab, the item list and a flag. */
public final class TabStateBuilder extends T7.j_2 implements a8.o_2 {
    public HomeTab tab;
    public List items;
    public boolean flag;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        HomeTab tabValue = (HomeTab) p1;
        List list = (List) p2;
        // A null flag would throw here when it is unboxed.
        boolean flagValue = (Boolean) p3;
        R7.d continuation = (R7.d) p4;
        TabStateBuilder builder = new TabStateBuilder(4, continuation);
        builder.tab = tabValue;
        builder.items = list;
        builder.flag = flagValue;
        return builder.invokeSuspend(N7.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        S7.a_2 coroutine_suspended = S7.a_2.COROUTINE_SUSPENDED;
        F1.s_2.w($result);
        HomeTab tab = this.tab;
        List items = this.items;
        boolean flagValue = flag;
        // The list passes through F1.r_2.y before reaching the state. The constant 55 is passed
        // unchanged as the fourth argument.
        s9.b listState = F1.r_2.y((Iterable) items);
        return new HomeScreenUiState(tab, flagValue, listState, 55);
    }

    public TabStateBuilder(int arity, R7.d continuation) {
        super(arity, continuation);
    }
}
