/*
 * Models a settings controller entry that carries only a UI version and a ControllerUi, with every
 * other controller property fixed to constants: always configured, running and installed, with no
 * install, update or required state. Serialization uses the "settings" discriminator and the key
 * "uiVersion" for version. Parceling writes version then ui, and Creator reads them back in that
 * order.
 */
package com.ui.unifi.core.base.net.models.devices

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("settings")
data class SettingsController(
    @SerialName("uiVersion")
    override val version: String? = null,
    override val ui: ControllerUi,
) : UcoreController() {
    override val name: String = "settings"
    override val controllerType: ControllerType = ControllerType.SETTINGS
    override val isConfigured: Boolean = true
    override val isRunning: Boolean = true
    override val isInstalled: Boolean = true
    override val harddriveRequired: Boolean? = null
    override val required: Boolean? = null
    override val installState: ControllerInstallState? = null
    override val state: ControllerState? = null
    override val updateAvailable: String? = null
    override val updateProgress: Int? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel: first the nullable version string, then ui's own
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(version)
            ui.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<SettingsController> {
        override fun createFromParcel(parcel: Parcel): SettingsController {
            return SettingsController(
                parcel.readString(), ControllerUi.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SettingsController?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsController> = Creator()
    }
}
