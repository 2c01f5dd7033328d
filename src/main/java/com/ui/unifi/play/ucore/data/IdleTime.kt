/*
 * Idle timeout choices in seconds, with UNKNOWN holding -1. Each constant is parcelled by writing
 * its name and restored through valueOf.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcel
import android.os.Parcelable

enum class IdleTime(val seconds: Int): Parcelable {
    SECOND_30(30),
    MINUTE_1(60),
    MINUTE_2(120),
    MINUTE_5(300),
    UNKNOWN(-1)
    ;

    companion object CREATOR : Parcelable.Creator<IdleTime> {
        override fun createFromParcel(parcel: Parcel): IdleTime {
            // Throws if the parcel holds no string, or a name that matches none of these
            // constants.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<IdleTime?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
