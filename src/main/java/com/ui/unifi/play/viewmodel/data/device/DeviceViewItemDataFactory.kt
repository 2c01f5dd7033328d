/*
 * Builds UI state from device models, using the Context only to turn status values into localized
 * labels. List rows come from any Device, and hidden devices yield null; cards need an AmpDevice.
 * The caller supplies state the device model does not hold, such as the stream, alarm, volume flag
 * and the MACs that need a network update.
 */
package com.ui.unifi.play.viewmodel.data.device

import android.content.Context
import app.alarm.Alarm
import app.audio2.AudioStream
import com.ui.unifi.play.R
import com.ui.unifi.play.binme.data.mqtt.UpgradeStatus
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import volume.getVolumeState

class DeviceViewItemDataFactory(private val context: Context) {

    /**
     * Only the seven states listed get a label; any other state yields null.
     */
    private fun getStatusTitle(device: Device): String? {
        return when (device.outerStatus) {
            DeviceStateType.DEVICE_STATE_TYPE_OFFLINE -> context.getString(R.string.device_item_view_status_offline)
            DeviceStateType.DEVICE_STATE_TYPE_LOCATING -> context.getString(R.string.device_item_view_status_locating)
            DeviceStateType.DEVICE_STATE_TYPE_DISCOVERED -> context.getString(R.string.device_item_view_status_discovered)
            DeviceStateType.DEVICE_STATE_TYPE_ADOPTING -> context.getString(R.string.device_item_view_status_adopting)
            DeviceStateType.DEVICE_STATE_TYPE_UPDATING -> context.getString(R.string.device_item_view_status_updating)
            DeviceStateType.DEVICE_STATE_TYPE_REBOOTING -> context.getString(R.string.device_item_view_status_rebooting)
            DeviceStateType.DEVICE_STATE_TYPE_FOREIGN_ADOPTED -> context.getString(R.string.device_item_view_status_foreign_adopted)
            else -> null
        }
    }

    /**
     * A non-null title replaces the device's outer name; isChildDevice forces a row even for a
     * device hidden from the list.
     */
    fun getDeviceViewItemData(
        device: Device,
        title: String? = null,
        isSelected: Boolean = false,
        isChildDevice: Boolean = false,
    ): StateDeviceItemData? {

        // Hidden and not a child returns null; hidden but a child is still built.
        if (!device.isVisibleInDeviceList && !isChildDevice) {
            return null
        }
        // Only AmpDevice supplies ip and group-host info; any other device gets an empty ip and
        // isGroupHost false.
        val ampDevice = device as? AmpDevice
        // songPlaying always starts null here, so sortByDeviceOrder places the row among idle
        // devices until a caller sets it.
        return StateDeviceItemData(
            id = device.id,
            title = title ?: device.outerName,
            model = device.model,
            mac = device.mac,
            ip = ampDevice?.ip ?: "",
            statusTitle = getStatusTitle(device),
            songPlaying = null,
            deviceStateType = device.outerStatus,
            isSelected = isSelected,
            connectType = device.extraInfo.connectionType,
            isGroupHost = ampDevice?.info?.isHost() ?: false
        )
    }

    /**
     * deviceMacsNeedUpdateNetwork is checked against device.mac by exact string match, so both
     * must use the same MAC format.
     */
    fun getDeviceCardUiState(
        device: AmpDevice,
        deviceMacsNeedUpdateNetwork: List<String>,
        audioStream: AudioStream? = null,
        isVolumeChanging: Boolean = false,
        alarm: Alarm? = null,
        updateTimestamp: Long? = null,
    ): DeviceCardUiState {
        // An unrecognized source falls back to STREAMING. The audio stream is kept only when the
        // raw source passes isStreamingSource, a separate check from the fallback. updateAvailable
        // is true only for the AVAILABLE upgrade status.
        return DeviceCardUiState(
            id = device.id,
            title = device.outerName,
            model = device.model,
            mac = device.mac,
            version = device.firmwareVersion,
            deviceStateType = device.outerStatus,
            source = AudioSource.getSource(device.info.source) ?: AudioSource.STREAMING,
            audioStream = if (AudioSource.isStreamingSource(device.info.source)) audioStream else null,
            volume = getVolumeState(device),
            isVolumeChanging = isVolumeChanging,
            needToUpdateNetwork = device.mac in deviceMacsNeedUpdateNetwork,
            alarm = alarm,
            activeQuietHour = device.info.activeQuietHour,
            windDown = device.info.windDown,
            updateTimestamp = updateTimestamp,
            updateAvailable = device.info.upgradeStatus == UpgradeStatus.AVAILABLE
        )
    }

}
