/*
 * Models one "connect" controller's status as reported by the backend: whether it is configured,
 * installed and running, its version, install and update progress, and its UI data, all overriding
 * UcoreController. It decodes through kotlinx.serialization and passes between Android components
 * as a Parcelable.
 */
package com.ui.unifi.core.base.net.models.devices

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only ui has no default, so decoding input without it fails, while every other missing field
 * becomes null.
 */
@SerialName("connect")
@Serializable
@Parcelize
data class ConnectController(
    override val isConfigured: Boolean? = null,
    override val isRunning: Boolean? = null,
    override val isInstalled: Boolean? = null,
    override val version: String? = null,
    override val required: Boolean? = null,
    override val harddriveRequired: Boolean? = null,
    override val installState: ControllerInstallState? = null,
    override val state: ControllerState? = null,
    override val ui: ControllerUi,
    override val updateAvailable: String? = null,
    override val updateProgress: Int? = null
) : UcoreController(), Parcelable {

    // Fixed for this controller kind; serialized, but not parceled and not part of equality.
    @IgnoredOnParcel
    override val name: String = "connect"

    /**
     * Because it is set in the class body, each instance reports CONNECT, including one rebuilt
     * from a Parcel.
     */
    @IgnoredOnParcel
    override val controllerType: ControllerType = ControllerType.CONNECT
}
