/*
 * Stores a reminder as a Room entity that Moshi can convert to JSON and Android can pass in a
 * Parcel. Its payload is nested as a ReminderPayload. The parcel layout is id, type name and
 * target, followed by the payload's own fields. The Creator must read them back in exactly that
 * order.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
@JsonClass(generateAdapter = true)
data class ReminderData(
    @PrimaryKey val id: String,
    val type: ReminderType,
    val target: String,
    val payload: ReminderPayload
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The type is stored by constant name and read back with valueOf, so a name not present in
        // ReminderType throws IllegalArgumentException when the parcel is read.
        dest.writeString(type.name)
        dest.writeString(target)
        // The payload's fields follow inline with no marker, so createFromParcel must call
        // ReminderPayload.CREATOR at this same position.
        payload.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<ReminderData> {
        /**
         * Each readString()!! throws a NullPointerException if that slot held null.
         */
        override fun createFromParcel(parcel: Parcel) = ReminderData(
            id = parcel.readString()!!,
            type = ReminderType.valueOf(parcel.readString()!!),
            target = parcel.readString()!!,
            payload = ReminderPayload.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<ReminderData>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReminderData> = Creator()
    }
}
