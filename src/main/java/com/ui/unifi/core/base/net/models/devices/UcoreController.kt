package com.ui.unifi.core.base.net.models.devices

import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * A console OS application or controller. Polymorphic on the "name" field; a name without a
 * subclass decodes as [UnknownController] (see Serialization).
 */
@Serializable
sealed class UcoreController : Parcelable {
    abstract val name: String
    abstract val controllerType: ControllerType
    abstract val isConfigured: Boolean?
    abstract val isRunning: Boolean?
    abstract val isInstalled: Boolean?
    abstract val version: String?
    abstract val required: Boolean?
    abstract val harddriveRequired: Boolean?
    abstract val installState: ControllerInstallState?
    abstract val state: ControllerState?
    abstract val ui: ControllerUi
    abstract val updateAvailable: String?
    abstract val updateProgress: Int?
}
