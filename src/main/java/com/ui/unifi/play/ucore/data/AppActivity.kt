/*
 * Holds three required strings and makes them Parcelable through a hand-written write and read
 * pair.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class AppActivity(
    val icon: String,
    val name: String,
    val activity: String
) : Parcelable {

    /**
     * The write order icon, name, activity must match the read order in createFromParcel, because
     * a Parcel is read by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(name)
        dest.writeString(activity)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AppActivity> {
        /**
         * Each readString is asserted non-null, so a parcel holding a null string throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): AppActivity {
            return AppActivity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AppActivity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppActivity> = Creator()
    }
}
