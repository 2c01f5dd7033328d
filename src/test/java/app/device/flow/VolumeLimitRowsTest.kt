/*
 * Plain unit tests, without Robolectric, for turning device lists into volume-limit rows and group
 * members. The first test feeds three speakers through AlarmFlow wrapped in Deferred and reads the
 * first list emitted. The second calls applyDeviceVolumes once with a group and once with null.
 */
package app.device.flow

import app.device.applyDeviceVolumes
import app.navigation.GroupDevice
import app.volume.Device
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.ExtraInfo
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.Info
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import model.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The volume-limit list: which speakers it shows and what each row starts from. */
class VolumeLimitRowsTest {
    /**
     * Builds an adopted UPL_AMP_B whose id doubles as its MAC, with every extra-info field empty,
     * so only info and online differ between cases.
     */
    private fun speaker(id: String, info: Info, online: Boolean = true) = AmpDevice(
        id = id, model = DeviceModel.UPL_AMP_B, mac = id, name = "Speaker $id", online = online,
        state = DeviceState.ADOPTED, info = info, ip = "127.0.0.1", firmwareVersion = "1.0.0", lastBootTimestamp = 0L,
        extraInfo = ExtraInfo(ethIP = null, ethMac = null, linkQuality = null, linkedSSID = null, locating = null,
            model = null, outgoingIP = null, outgoingIface = null, outgoingMac = null, platform = null, uptime = 0L,
            version = null, wifiIP = null, wifiMac = null),
    )

    @Test
    fun onlySpeakersReportingALimitAreListedAndOfflineOnesAreNotEditable() = runBlocking {
        // a has a limit and is online, b has no limit, and c has a limit but is offline; only a
        // and c must appear as rows, in input order.
        val devices = listOf(
            speaker("a", Info(volume = 30, volumeLimit = 70)),
            speaker("b", Info(volume = 20)),
            speaker("c", Info(volumeLimit = 50, maxVolume = 90), online = false),
        )
        // The emitted value is cast to List<Device> unchecked, so a wrong element type would only
        // surface when a row is read.
        @Suppress("UNCHECKED_CAST")
        val rows = Deferred(AlarmFlow(flowOf(devices), 0), 0).first() as List<Device>
        assertEquals(listOf("a", "c"), rows.map { it.id })
        assertEquals(70, rows[0].limit)
        // a's row takes its limit from volumeLimit (70) and its value from volume (30).
        assertEquals(30, rows[0].value)
        assertEquals(true, rows[0].enabled)
        // c is offline, so it is listed but cannot be edited.
        assertEquals(false, rows[1].enabled)
    }

    @Test
    fun aGroupsMembersAreTheDevicesWhoseIdIsAMemberMac() {
        // The member's MAC is lowercase and colon-separated while device ids are uppercase without
        // colons: 0c:ea:14:00:00:01 must match 0CEA14000001, and 0CEA14000002, with no member, is
        // left out.
        val devices = listOf(speaker("0CEA14000001", Info()), speaker("0CEA14000002", Info()))
        val group = Group(id = "g", name = "Bar", broadcastingMode = StreamBroadcastingMode.entries.first(),
            devices = listOf(GroupDevice("x", "amp", "0c:ea:14:00:00:01", "Speaker", "127.0.0.1", true)))
        assertEquals(listOf("0CEA14000001"), applyDeviceVolumes(group, devices).map { it.id })
        // A null group gives an empty list, not all the devices.
        assertEquals(emptyList<AmpDevice>(), applyDeviceVolumes(null, devices))
    }
}
