/*
 * Builds create-group screen data in one of two modes picked by $arity. Mode 0 maps a name, a
 * StreamBroadcastingMode and DeviceWithGroup entries to a CreateGroupUiState holding sorted
 * DeviceItemUiState items. Mode 1 turns three lists into size holders for the nonempty ones. Each
 * invoke copies its arguments into a new instance's fields and runs that instance's invokeSuspend
 * right away.
 */
package app.group.ui;

import com.ui.unifi.play.model.data.device.AmpDevice;
import com.ui.unifi.play.ucore.data.Group;
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode;

import java.util.ArrayList;
import java.util.List;

import T7.j_2;
import app.group.ops.DeviceWithGroup;
import app.keys.SortingComparator;
import collections.AutofillHelper;
import continuation.Continuation2;
import lambdas.ScreenContent;
import listutil.ListConcat;
import listutil.ListUtils;
import sizing.SizeHolder;
import sizing.SizedDeviceList;
import sizing.SizedGroupList;
import sizing.SizedModeList;

public final class DeviceMappingLambda extends j_2 implements ScreenContent {
    /**
     * Device list in mode 0 and first list in mode 1. invoke sets it before invokeSuspend reads
     * it.
     */
    public List L$0;
    /**
     * Group name in mode 0, second list in mode 1.
     */
    public Object L$1;
    /**
     * StreamBroadcastingMode in mode 0, third list in mode 1.
     */
    public Object L$2;
    // Selects which body invoke and invokeSuspend run.
    public final int $arity;

    public DeviceMappingLambda(int i, int i2, Continuation2 continuation2) {
        super(i, continuation2);
        this.$arity = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.$arity) {
            case 0:
                String name = (String) obj;
                StreamBroadcastingMode mode = (StreamBroadcastingMode) obj2;
                List devices = (List) obj3;
                Continuation2 continuation = (Continuation2) obj4;
                // A fresh instance keeps each call's arguments apart, so two calls through the
                // same receiver never overwrite each other's fields. The first constructor
                // argument is 4 on both paths.
                DeviceMappingLambda deviceMappingLambda = new DeviceMappingLambda(4, 0, continuation);
                deviceMappingLambda.L$1 = name;
                deviceMappingLambda.L$2 = mode;
                deviceMappingLambda.L$0 = devices;
                return deviceMappingLambda.invokeSuspend(N7.z_2.a);
            default:
                List first = (List) obj;
                List second = (List) obj2;
                List third = (List) obj3;
                Continuation2 continuation2 = (Continuation2) obj4;
                DeviceMappingLambda deviceMappingLambda2 = new DeviceMappingLambda(4, 1, continuation2);
                deviceMappingLambda2.L$0 = first;
                deviceMappingLambda2.L$1 = second;
                deviceMappingLambda2.L$2 = third;
                return deviceMappingLambda2.invokeSuspend(N7.z_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.$arity) {
            case 0:
                S7.a_2 coroutineSuspended = S7.a_2.COROUTINE_SUSPENDED;
                F1.s_2.w(obj);
                String str = (String) this.L$1;
                StreamBroadcastingMode streamBroadcastingMode = (StreamBroadcastingMode) this.L$2;
                Iterable<DeviceWithGroup> iterable = this.L$0;
                ArrayList arrayList = new ArrayList(O7.w_2.c0(iterable, 10));
                for (DeviceWithGroup deviceWithGroup : iterable) {
                    AmpDevice ampDevice = deviceWithGroup.device;
                    Group group = deviceWithGroup.group;
                    // Group id and name are null for a device with no group. The locked flag comes
                    // from the device info.
                    arrayList.add(new DeviceItemUiState(ampDevice.getId(), ampDevice.getModel(), ampDevice.getName(), ampDevice.getInfo().getLocked(), group != null ? group.getId() : null, group != null ? group.getName() : null));
                }
                // Items are sorted with SortingComparator(null, 3) before becoming an immutable
                // list, so the screen gets them in that comparator's order rather than the input
                // order.
                return new CreateGroupUiState(str, streamBroadcastingMode, AutofillHelper.toImmutableList((Iterable) ListUtils.sortedWithComparator(arrayList, new SortingComparator(null, 3))));
            default:
                S7.a_2 coroutineSuspended2 = S7.a_2.COROUTINE_SUSPENDED;
                F1.s_2.w(obj);
                List list = this.L$0;
                List list2 = (List) this.L$1;
                List list3 = (List) this.L$2;
                // Each list becomes a holder of its size, or null when it is empty. For example,
                // lists of sizes 2, 0 and 1 give SizedDeviceList(2), null, SizedModeList(1), which
                // go to nonNullListOf in that order.
                return ListConcat.nonNullListOf(new SizeHolder[]{list.isEmpty() ? null : new SizedDeviceList(list.size()), list2.isEmpty() ? null : new SizedGroupList(list2.size()), list3.isEmpty() ? null : new SizedModeList(list3.size())});
        }
    }
}
