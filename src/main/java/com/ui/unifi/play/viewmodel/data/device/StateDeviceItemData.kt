/*
 * Holds the immutable state of one device row (identity, network address, status, selection,
 * adoption progress and group role) and derives adoption completion and failure flags from its
 * adoption state.
 */
package com.ui.unifi.play.viewmodel.data.device

import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.ucore.data.Shadow
import com.ui.unifi.play.viewmodel.data.DeviceAdoptState
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import model.DeviceModel

/**
 * With the defaults, adoptState is PENDING, so both derived flags start false. The derived flags
 * sit in the body, so equals and hashCode ignore them, but copy() recomputes them from the new
 * adoptState.
 */
data class StateDeviceItemData(
    override val id: String,
    override val title: String,
    override val model: DeviceModel,
    val mac: String,
    val ip: String,
    val shadow: Shadow? = null,

    val statusTitle: String? = null,
    val statusDescription: String? = null,
    val deviceStateType: DeviceStateType,
    val isDeviceOn: Boolean = true,
    val isNewVersionAvailable: Boolean = false,

    val isSelected: Boolean = false,
    val accessType: AccessType? = null,

    val isEnabled: Boolean = true,
    val adoptState: DeviceAdoptState = DeviceAdoptState.PENDING,
    val progress: Float = 0f,

    val connectType: ConnectType? = ConnectType.Unknown,
    val isGroupHost: Boolean = false,
    val songPlaying: String? = null,
) : BaseDeviceItemData() {
    // Adoption is finished once it either succeeded or failed
    val isCompleted = adoptState == DeviceAdoptState.ADOPTED || adoptState == DeviceAdoptState.FAILED
    /**
     * A true isFailed always implies a true isCompleted. FAILED sets both, while ADOPTED sets only
     * isCompleted.
     */
    val isFailed = adoptState == DeviceAdoptState.FAILED

}
