/*
 * Holds two optional reminder details, both defaulting to null, serialized by Moshi and passed
 * through Parcels. In the parcel layout, each field is preceded by an int flag: 0 means null and 1
 * means a value follows. The Creator reads the flags and values in the same order.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class ReminderPayload(
    val state: Gen2PoweringState? = null,
    @Json(name = "temperature")
    val temperature: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag lets the reader tell null apart from a value; state is written by its enum
        // name.
        if (this.state == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.state!!.name)
        }

        if (this.temperature == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.temperature!!)
        }
    }

    class Creator : Parcelable.Creator<ReminderPayload> {
        override fun createFromParcel(parcel: Parcel) = ReminderPayload(
            state = if (parcel.readInt() == 0) {
                null
            } else {
                Gen2PoweringState.valueOf(parcel.readString()!!)
            },
            temperature = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<ReminderPayload>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReminderPayload> = Creator()
    }
}
