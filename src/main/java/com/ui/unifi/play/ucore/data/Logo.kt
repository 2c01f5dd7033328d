/*
 * Parcelable pair of id and path, written and read as two strings in that order.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcel
import android.os.Parcelable

data class Logo(val id: String, val path: String) : Parcelable {
    /**
     * Both strings must be non-null in the parcel; a null read makes !! throw instead of building
     * a Logo.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(path)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<Logo> {
        override fun createFromParcel(parcel: Parcel): Logo {
            return Logo(parcel)
        }

        override fun newArray(size: Int): Array<Logo?> {
            return arrayOfNulls(size)
        }
    }
}
