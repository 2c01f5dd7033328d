/*
 * Models the network controller as a Parcelable, serializable UcoreController whose fields are all
 * nullable and default to null, except ui, which every caller must supply.
 */
package com.ui.unifi.core.base.net.models.devices

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a UcoreController is serialized polymorphically, "network" is the type name that picks this
 * class.
 */
@Parcelize
@Serializable
@SerialName("network")
data class NetworkController(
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
    override val updateProgress: Int? = null,
) : UcoreController()
{
    /**
     * Body properties are fixed per class, so they stay out of the parcel and out of data-class
     * equality and copy.
     */
    @IgnoredOnParcel
    override val name: String = "network"

    /**
     * This is always NETWORK, whatever the constructor arguments.
     */
    @IgnoredOnParcel
    override val controllerType: ControllerType = ControllerType.NETWORK
}
