/*
 * Two-argument coroutine body. create stores the incoming device on a new instance bound to the
 * continuation, and invoke runs that instance's body at once and returns Unit.
 */
package app.home.actions;

import app.volume.Device2;

import com.ui.unifi.play.viewmodel.home.HomeViewModel;

/** Stores a copy of the received Device2 in the view model's errorState. */
public final class HomeItemUpdater extends T7.j_2 implements a8.m_2 {
    public Object value;
    public final HomeViewModel viewModel;

    public HomeItemUpdater(HomeViewModel viewModel, R7.d continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final R7.d create(Object value, R7.d continuation) {
        HomeItemUpdater updater = new HomeItemUpdater(viewModel, continuation);
        updater.value = value;
        return updater;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        HomeItemUpdater updater =
                (HomeItemUpdater) create((Device2) p1, (R7.d) p2);
        N7.z_2 unit = N7.z_2.a;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        S7.a_2 coroutine_suspended = S7.a_2.COROUTINE_SUSPENDED;
        F1.s_2.w($result);
        Device2 device = (Device2) value;
        B9.I0_2 flow = viewModel.errorState;
        Object current;
        do {
            current = flow.getValue();
        } while (!flow.m(current, Device2.copy(device, 0, 111)));
        return N7.z_2.a;
    }
}
