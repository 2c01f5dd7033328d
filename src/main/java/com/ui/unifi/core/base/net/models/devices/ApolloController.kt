/*
 * Models a single controller entry as a serializable and parcelable data class, tagged with the
 * serial name "apollo", whose status fields default to null while ui must always be supplied.
 */
package com.ui.unifi.core.base.net.models.devices

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only ui has no default, so decoding input that lacks it fails instead of leaving the field null.
 */
@Serializable
@SerialName("apollo")
@Parcelize
data class ApolloController(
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
) : UcoreController() {
    // Fixed per controller kind; serialized but not written to the parcel
    @IgnoredOnParcel
    override val name: String = "apollo"

    /**
     * This is a constant fixed by the class, so skipping it in the parcel loses nothing when an
     * instance is rebuilt.
     */
    @IgnoredOnParcel
    override val controllerType: ControllerType = ControllerType.APOLLO
}
