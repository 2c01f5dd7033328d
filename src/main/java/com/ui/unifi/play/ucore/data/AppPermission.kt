/*
 * Makes an enum of eleven constants Parcelable by writing and reading each constant's name.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcel
import android.os.Parcelable

enum class AppPermission: Parcelable {
    CALENDER,
    CALL_LOG,
    CAMERA,
    CONTACTS,
    LOCATION,
    MICROPHONE,
    PHONE,
    SENSORS,
    SMS,
    STORAGE,
    UNKNOWN;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The name is written, not the ordinal, so reordering constants keeps old parcels
        // readable, but renaming a constant does not.
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AppPermission> {
        override fun createFromParcel(parcel: Parcel): AppPermission {
            // valueOf throws IllegalArgumentException for a name with no matching constant, and !!
            // throws on a null string. UNKNOWN is never used as a fallback.
            return AppPermission.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AppPermission?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppPermission> = Creator()
    }
}
