/*
 * Carries the controllers, apps and console features reported for a device, and flattens them into
 * an Android Parcel so they can be passed between components. writeToParcel writes each nullable
 * field as a 0 or 1 presence flag, followed by the data when present. Creator.createFromParcel
 * reads back the same sequence in the same order, so the two sides must stay in step field by
 * field.
 */
package com.ui.unifi.core.base.net.models.devices

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AvailableControllers(
    @SerialName("controllers")
    val controllers: List<ControllerType>? = null,
    @SerialName("apps")
    val apps: List<ControllerType>? = null,
    @SerialName("features")
    val features: ConsoleFeatures? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A flag of 0 means null and is written alone; an empty list is written as 1 then 0, so it
        // reads back as an empty list, not null.
        if (controllers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(controllers.size)
            controllers.forEach { out.writeString(it.name) }
        }

        if (apps == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(apps.size)
            apps.forEach { out.writeString(it.name) }
        }

        if (features == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Writes inline, so its layout must match ConsoleFeatures.CREATOR reading it back.
            features.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableControllers> = Creator()
    }

    class Creator : Parcelable.Creator<AvailableControllers> {
        override fun createFromParcel(parcel: Parcel): AvailableControllers {
            val controllers = if (parcel.readInt() == 0) {
                null
            } else {
                // valueOf throws on a name with no matching constant, and !! throws if a null
                // string was read.
                val size = parcel.readInt()
                (0 until size).map { ControllerType.valueOf(parcel.readString()!!) }
            }

            val apps = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                (0 until size).map { ControllerType.valueOf(parcel.readString()!!) }
            }

            val features = if (parcel.readInt() == 0) {
                null
            } else {
                ConsoleFeatures.CREATOR.createFromParcel(parcel)
            }

            return AvailableControllers(controllers, apps, features)
        }

        override fun newArray(size: Int): Array<AvailableControllers?> {
            return arrayOfNulls(size)
        }
    }
}
