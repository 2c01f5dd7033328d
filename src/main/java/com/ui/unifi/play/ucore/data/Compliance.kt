/*
 * Holds a compliance description and an optional list of Regulatory entries, which Moshi can map
 * from JSON and Android can pass through a Parcel. writeToParcel writes the description, then a
 * 0/1 presence flag for the list, then its size and each entry. Creator reads the same fields back
 * in that order, so the two must change together.
 */
package com.ui.unifi.play.ucore.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Compliance(
    val desc: String?,
    val regulatory: List<Regulatory>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(desc)
        // The flag lets a null list survive the round trip: null writes only 0, while a two-entry
        // list writes 1, 2, then both entries.
        if (regulatory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(regulatory.size)
            regulatory.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<Compliance> {
        override fun createFromParcel(parcel: Parcel) =
            Compliance(
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Regulatory>(size).apply {
                        repeat(size) {
                            add(parcelableCreator<Regulatory>().createFromParcel(parcel))
                        }
                    }
                }
            )

        override fun newArray(size: Int) =
            arrayOfNulls<Compliance>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Compliance> = Creator()
    }
}
