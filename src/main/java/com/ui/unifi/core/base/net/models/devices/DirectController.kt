/*
 * A controller model with fixed "direct" identity, stored under the serial name "direct" and
 * parcelable for Android; every constructor property has a default, so it can be built or decoded
 * with no fields given.
 */
package com.ui.unifi.core.base.net.models.devices

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A no-argument instance reports configured, running and installed, with a ui rooted at "/" for
 * each path.
 */
@Serializable
@SerialName("direct")
@Parcelize
data class DirectController(
    override val isConfigured: Boolean = true,
    override val isRunning: Boolean = true,
    override val isInstalled: Boolean = true,
    override val version: String? = null,
    override val required: Boolean? = null,
    override val harddriveRequired: Boolean? = null,
    override val installState: ControllerInstallState? = null,
    override val state: ControllerState? = null,
    override val ui: ControllerUi = ControllerUi("/", "/", "/", null, 0, "", null),
    override val updateAvailable: String? = null,
    override val updateProgress: Int? = null
) : UcoreController() {
    // Serialized, but not parcelled and not part of equals/hashCode/toString/copy
    @IgnoredOnParcel
    override val name: String = "direct"

    /**
     * Being a body property, it stays UNKNOWN whatever is passed in, and it is re-initialized
     * rather than restored from a parcel.
     */
    @IgnoredOnParcel
    override val controllerType: ControllerType = ControllerType.UNKNOWN
}
