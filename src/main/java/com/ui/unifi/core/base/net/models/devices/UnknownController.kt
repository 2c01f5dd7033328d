/*
 * Fallback for a controller whose name has no subclass, so that an unexpected application still
 * decodes. Every field is nullable or has a default.
 */
package com.ui.unifi.core.base.net.models.devices

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A controller whose name has no subclass here.
 */
@Serializable
@Parcelize
data class UnknownController(
    override val name: String = "unknown",
    override val isConfigured: Boolean? = null,
    override val isRunning: Boolean? = null,
    override val isInstalled: Boolean? = null,
    override val version: String? = null,
    override val required: Boolean? = null,
    override val harddriveRequired: Boolean? = null,
    override val installState: ControllerInstallState? = null,
    override val state: ControllerState? = null,
    override val ui: ControllerUi = ControllerUi(),
    override val updateAvailable: String? = null,
    override val updateProgress: Int? = null,
) : UcoreController() {
    /**
     * IgnoredOnParcel keeps this out of the parcel. A re-created object gets UNKNOWN again from
     * this initializer.
     */
    @IgnoredOnParcel
    override val controllerType: ControllerType = ControllerType.UNKNOWN
}
