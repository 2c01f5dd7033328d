package com.ui.unifi.play.ucore.data

import android.os.Parcel
import android.os.Parcelable

/**
 * How signage content fills the screen; value is the name the console sends.
 */
enum class ContentFit(val value: String) : Parcelable {
    FIT("fit"),
    FILL("fill"),
    ;

    companion object CREATOR : Parcelable.Creator<ContentFit> {
        override fun createFromParcel(parcel: Parcel): ContentFit = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ContentFit?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
