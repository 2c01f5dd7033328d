/*
 * Holds an optional duration that can travel both as JSON through Moshi and as a Parcelable.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metadata(val duration: Long?) : Parcelable {
    /**
     * Reads the presence flag first; 0 means null and no long follows, matching writeToParcel.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else source.readLong()
    )

    /**
     * A present duration writes 1 then the long, so 5000 becomes 1, 5000; null writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
       if (duration != null) {
           writeInt(1)
           writeLong(duration)
       } else {
           writeInt(0)
       }
    }

    override fun describeContents() = 0



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Metadata> =
            object : Parcelable.Creator<Metadata> {
                override fun createFromParcel(source: Parcel): Metadata = Metadata(source)

                override fun newArray(size: Int): Array<Metadata?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
