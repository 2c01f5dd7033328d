/*
 * Carries a file type's id and enum name, converted to JSON by a generated Moshi adapter and
 * written to an Android Parcel as two strings in a fixed order.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileType(
        val id: String,
        val name: FileTypeName): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name.name)
    }

    companion object CREATOR : Parcelable.Creator<FileType> {
        override fun createFromParcel(parcel: Parcel): FileType {
            // Reads id, then name, matching writeToParcel's order; valueOf throws if the stored
            // name matches no FileTypeName constant.
            return FileType(
                    parcel.readString()!!,
                    FileTypeName.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<FileType?> =
                arrayOfNulls(size)
        }
}
