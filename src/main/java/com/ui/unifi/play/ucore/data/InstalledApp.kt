/*
 * Carries one app's install status (package, selection, version, state, error and progress) across
 * process or component boundaries as a Parcelable. writeToParcel and the Parcel constructor must
 * visit fields in the same order. Each nullable number or enum is preceded by an int flag, 0 for
 * null and 1 for present, while nullable strings rely on Parcel's own null handling.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcel
import android.os.Parcelable

data class InstalledApp(
    val packageName: String,
    val selected: Boolean,
    val versionName: String?,
    val versionCode: Long?,
    val state: InstalledAppState?,
    val errorCode: InstalledAppErrorCode?,
    val error: String?,
    val progress: Float?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; a flag of 0 yields null without
     * consuming a value. A null packageName makes !! throw, and an enum name matching no constant
     * makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else InstalledAppState.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else InstalledAppErrorCode.valueOf(parcel.readString()!!),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(versionName)
        if (versionCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(versionCode)
        }
        if (state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the constant name (STARTED), not stateName (started), because the reader
            // rebuilds it with valueOf.
            parcel.writeString(state.name)
        }
        if (errorCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(errorCode.name)
        }
        parcel.writeString(error)
        if (progress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(progress)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstalledApp> {
        override fun createFromParcel(parcel: Parcel): InstalledApp {
            return InstalledApp(parcel)
        }

        override fun newArray(size: Int): Array<InstalledApp?> {
            return arrayOfNulls(size)
        }
    }

}
