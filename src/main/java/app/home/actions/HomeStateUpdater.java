/*
 * Two-argument coroutine body. create keeps the incoming GroupVolumes on a new instance bound to
 * the continuation, and invoke runs its body at once and returns Unit. The body rebuilds the
 * volumes, replacing each device with a copy, and writes the result into dialogState.
 */
package app.home.actions;

import app.volume.Device2;
import app.volume.GroupVolumes;

import com.ui.unifi.play.viewmodel.home.HomeViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Stores the received GroupVolumes, with a copy of each device, in the view model's dialogState. */
public final class HomeStateUpdater extends T7.j_2 implements a8.m_2 {
    public Object value;
    public final HomeViewModel viewModel;

    public HomeStateUpdater(HomeViewModel viewModel, R7.d continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final R7.d create(Object value, R7.d continuation) {
        HomeStateUpdater updater = new HomeStateUpdater(viewModel, continuation);
        updater.value = value;
        return updater;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        HomeStateUpdater updater = (HomeStateUpdater) create((GroupVolumes) p1, (R7.d) p2);
        N7.z_2 unit = N7.z_2.a;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        S7.a_2 coroutine_suspended = S7.a_2.COROUTINE_SUSPENDED;
        F1.s_2.w($result);
        GroupVolumes volume = (GroupVolumes) value;
        List devices = volume.devices;
        ArrayList list;
        // A null device list stays null in the new GroupVolumes, and an empty list gives a new
        // empty list. The group value is carried over as it is.
        if (devices != null) {
            Iterable iterable = (Iterable) devices;
            list = new ArrayList(O7.w_2.c0(iterable, 10));
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                // Copies keep the input order. Three devices give three copies in the same
                // positions, each made with arguments 0 and 111.
                Device2 deviceCopy = Device2.copy((Device2) iterator.next(), 0, 111);
                list.add(deviceCopy);
            }
        } else {
            list = null;
        }
        B9.I0_2 mutableStateFlow = viewModel.dialogState;
        Object current;
        do {
            // A new GroupVolumes is built on every pass. The loop repeats until m accepts it
            // together with the value just read.
            current = mutableStateFlow.getValue();
        } while (!mutableStateFlow.m(current, new GroupVolumes(volume.group, list)));
        return N7.z_2.a;
    }
}
