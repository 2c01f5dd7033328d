/*
 * Represents the controller entry named "access" as a Kotlin data class that kotlinx.serialization
 * can decode and that Android can pass between components as a Parcelable. writeToParcel writes
 * the constructor fields in declaration order. Creator.createFromParcel reads them back
 * positionally in that same order, so a field added, removed or reordered must change both methods
 * together.
 */
package com.ui.unifi.core.base.net.models.devices

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the type discriminator used when a UcoreController is decoded
 * polymorphically.
 */
@Serializable
@SerialName("access")
data class AccessController(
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
) : UcoreController()  {
    /**
     * These two values are fixed for this subtype and are not parcelled; construction restores
     * them.
     */
    override val name: String = "access"
    override val controllerType: ControllerType = ControllerType.ACCESS

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(isConfigured == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isConfigured!!) 1 else 0)
        }
        if(isRunning == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isRunning!!) 1 else 0)
        }
        if(isInstalled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isInstalled!!) 1 else 0)
        }
        // Strings need no flag because Parcel.writeString accepts null and readString returns it.
        parcel.writeString(version)
        if(required == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (required!!) 1 else 0)
        }
        if(harddriveRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (harddriveRequired!!) 1 else 0)
        }
        // Enums travel by constant name, and on read valueOf throws if the name matches no
        // constant.
        if(installState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(installState!!.name)
        }
        if(state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(state!!.name)
        }
        // ui is non-null, so it is written without a flag and read back through
        // ControllerUi.CREATOR at the same position.
        ui.writeToParcel(parcel, flags)
        parcel.writeString(updateAvailable)
        if(updateProgress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(updateProgress)
        }
    }

    companion object {
        /**
         * Android looks up this static CREATOR field when unparcelling an AccessController.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AccessController> = Creator()
    }

    class Creator : Parcelable.Creator<AccessController> {
        override fun createFromParcel(parcel: Parcel): AccessController {
            // Each nullable argument reads its flag int first and reads a value only when the flag
            // is non-zero. For example, the ints 0 give null, while 1 then 0 give false.
            return AccessController(if(parcel.readInt() == 0 ) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0 ) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0 ) null else parcel.readInt() != 0,
                parcel.readString(),
                if(parcel.readInt() == 0 ) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0 ) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0 ) null else ControllerInstallState.valueOf(parcel.readString()!!),
                if(parcel.readInt() == 0 ) null else ControllerState.valueOf(parcel.readString()!!),
                ControllerUi.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if(parcel.readInt() == 0 ) null else parcel.readInt())
        }

        /**
         * Used when an array of AccessController is unparcelled.
         */
        override fun newArray(size: Int): Array<AccessController?> {
            return arrayOfNulls(size)
        }
    }
}
