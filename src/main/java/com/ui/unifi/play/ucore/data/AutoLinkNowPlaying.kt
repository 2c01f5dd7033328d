/*
 * Holds now-playing fields that are read from JSON by the generated adapter and written to and
 * restored from an Android Parcel; length and current have no defaults.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class AutoLinkNowPlaying(
        val song: String? = "",
        val artist: String? = "",
        val album: String? = "",
        val length: Int,
        val current: Int,
        @Json(name = "cover_path") val coverPath: String = ""

):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in Creator.createFromParcel; song, artist and
     * album may be written as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(song)
        dest.writeString(artist)
        dest.writeString(album)
        dest.writeInt(length)
        dest.writeInt(current)
        dest.writeString(coverPath)
    }

    class Creator : Parcelable.Creator<AutoLinkNowPlaying> {
        /**
         * Reads the fields in the order writeToParcel wrote them; the !! relies on coverPath never
         * having been written as null.
         */
        override fun createFromParcel(parcel: Parcel): AutoLinkNowPlaying {
            return AutoLinkNowPlaying(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AutoLinkNowPlaying?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AutoLinkNowPlaying> = Creator()
    }
}
