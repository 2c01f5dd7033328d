/*
 * Models the "talk" controller entry so it can pass through Android parcels as well as kotlinx
 * serialization. writeToParcel writes every constructor property in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two must always change
 * together. Enum fields are stored as their constant names, and the ui field is handled by
 * ControllerUi's own parcel code.
 */
package com.ui.unifi.core.base.net.models.devices

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "talk" is the name kotlinx serialization records for this class.
 */
@Serializable
@SerialName("talk")
data class TalkController(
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
) : UcoreController(),
    Parcelable {
    override fun describeContents(): Int = 0

    // Nullable non-string values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, isConfigured = true writes 1 then 1, false writes 1 then 0, and null writes
        // only 0. The reader must consume the flag before deciding whether to read a second int.
        if (isConfigured == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isConfigured) 1 else 0)
        }
        if (isRunning == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isRunning) 1 else 0)
        }
        if (isInstalled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isInstalled) 1 else 0)
        }
        // Strings get no flag because Parcel.writeString records null by itself.
        out.writeString(version)
        if (required == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (required) 1 else 0)
        }
        if (harddriveRequired == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (harddriveRequired) 1 else 0)
        }
        if (installState == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The constant is stored by name, so renaming or removing an enum constant breaks
            // reading of parcels written earlier.
            out.writeString(installState.name)
        }
        if (state == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(state.name)
        }
        // ui is non-null and is written inline by ControllerUi, taking as many fields as that
        // class writes.
        ui.writeToParcel(out, flags)
        out.writeString(updateAvailable)
        if (updateProgress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(updateProgress)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TalkController> = Creator()
    }

    class Creator : Parcelable.Creator<TalkController> {
        override fun createFromParcel(parcel: Parcel): TalkController =
            TalkController(
                isConfigured = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isRunning = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isInstalled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                version = parcel.readString(),
                required = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                harddriveRequired = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                installState = if (parcel.readInt() == 0) null else ControllerInstallState.valueOf(parcel.readString()!!),
                state = if (parcel.readInt() == 0) null else ControllerState.valueOf(parcel.readString()!!),
                ui =
                    ControllerUi.CREATOR.createFromParcel(
                        parcel,
                    ),
                updateAvailable = parcel.readString(),
                updateProgress = if (parcel.readInt() == 0) null else parcel.readInt(),
            )

        override fun newArray(size: Int): Array<TalkController?> = arrayOfNulls(size)
    }

    /**
     * These fixed values are set in the class body rather than the constructor, so they are not
     * parcelled and are set again on each read.
     */
    override val name: String = "talk"
    override val controllerType: ControllerType = ControllerType.TALK
}
