/*
 * Runs as the combining step over four inputs: group volumes, the selected single device, a map of
 * audio streams keyed by streaming device id, and a list. invoke copies those values into a new
 * instance bound to the continuation and runs its body at once. The body never suspends and always
 * returns Unit. It looks up the stream for the request's streaming device and writes the outcome
 * into selectedDeviceState through a retry loop.
 */
package app.home.actions;

import app.audio2.AudioStream;
import app.audio2.NowPlayingExpandUiState;
import app.audio2.NowPlayingUiState;
import app.sort.DeviceComparator;
import app.volume.DeviceVolumeCollection;
import app.volume.Device2;
import app.volume.GroupVolumeInfo;
import app.volume.GroupVolumes;

import com.ui.unifi.play.viewmodel.home.HomeViewModel;

import java.util.List;
import java.util.Map;

/**
 * Builds a NowPlayingExpandUiState from the group volumes, the selected device,
 * the streams by device id and a list turned into a map, and stores it in
 * selectedDeviceState; stores null when the request's stream is missing.
 */
public final class HomeCombineUpdater extends T7.j_2 implements a8.p_2 {
    /**
     * Set by invoke on each new instance just before its body runs. The body reads each of them
     * once.
     */
    public Map map;
    public List list;
    public Device2 item;
    public GroupVolumes tabState;

    /**
     * Fixed per instance and handed on to every instance that invoke creates.
     */
    public final NowPlayingUiState request;
    public final HomeViewModel viewModel;

    public HomeCombineUpdater(NowPlayingUiState nowPlayingUiState, HomeViewModel viewModel,
                       R7.d continuation) {
        // Arity 5 covers the four combined values plus the continuation.
        super(5, continuation);
        this.request = nowPlayingUiState;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3, Object o4) {
        GroupVolumes p1 = (GroupVolumes) o;
        Device2 p2 = (Device2) o1;
        Map p3 = (Map) o2;
        List p4 = (List) o3;
        R7.d p5 = (R7.d) o4;

        HomeCombineUpdater homeCombineUpdater = new HomeCombineUpdater(request, viewModel, p5);
        homeCombineUpdater.tabState = p1;
        homeCombineUpdater.item = p2;
        homeCombineUpdater.map = (Map) p3;
        homeCombineUpdater.list = (List) p4;
        N7.z_2 unit = N7.z_2.a;
        homeCombineUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        DeviceVolumeCollection deviceVolumeCollection;
        S7.a_2 coroutine_suspended = S7.a_2.COROUTINE_SUSPENDED;
        F1.s_2.w($result);
        GroupVolumes tabState = this.tabState;
        Device2 item = this.item;
        Map map = (Map) this.map;
        List list = (List) this.list;
        NowPlayingUiState nowPlaying = this.request;
        // A device id that is absent from the map, or mapped to null, gives null and takes the
        // early branch.
        AudioStream audioStream = (AudioStream) map.get(nowPlaying.audioStream.streamingDeviceId);
        N7.z_2 unit = N7.z_2.a;
        HomeViewModel homeViewModel = viewModel;
        if (audioStream == null) {
            B9.I0_2 flow = homeViewModel.selectedDeviceState;
            Object current;
            // Rereads the current value on each pass and repeats until m accepts that value
            // together with null.
            do {
                current = flow.getValue();
            } while (!flow.m(current, null));
            return unit;
        }
        NowPlayingExpandUiState expandState;
        // Group play takes the group info and the device list from the volumes. Single play passes
        // no group info and wraps only the selected device.
        if (nowPlaying.isGroupPlay) {
            GroupVolumeInfo groupVolumeInfo = tabState.group;
            List devices = tabState.devices;
            // With no device list the collection stays null. Otherwise the list goes to O7.u_2.c1
            // with a DeviceComparator of code 20 before being wrapped.
            if (devices != null) {
                DeviceComparator deviceComparator = new DeviceComparator(20);
                deviceVolumeCollection = new DeviceVolumeCollection(O7.u_2.c1((Iterable) devices, deviceComparator));
            } else {
                deviceVolumeCollection = null;
            }
            expandState = new NowPlayingExpandUiState(
                    nowPlaying.streamerId, nowPlaying.streamerName, true, audioStream,
                    groupVolumeInfo, deviceVolumeCollection,
                    O7.L.G((Iterable) list));
        } else {
            // A null selected device leaves the volume collection null.
            DeviceVolumeCollection deviceVolumeCollection2 =
                    (item != null ? new DeviceVolumeCollection(com.bumptech.glide.e.y(item)) : null);
            expandState = new NowPlayingExpandUiState(
                    nowPlaying.streamerId, nowPlaying.streamerName, false, audioStream,
                    null, deviceVolumeCollection2,
                    O7.L.G((Iterable) list));
        }
        B9.I0_2 flow2 = homeViewModel.selectedDeviceState;
        Object current2;
        // Same retry shape as the null write: the loop repeats until m accepts the value just read
        // together with the built state.
        do {
            current2 = flow2.getValue();
        } while (!flow2.m(current2, expandState));
        return unit;
    }
}
