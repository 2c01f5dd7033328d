/*
 * Bgm is a media item that is read from JSON and passed between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in exactly that order. Any field that is added, removed or moved must therefore change
 * in both places together. The nested Metadata, Thumbnail and FileType values write themselves
 * inline and are read back through their own creators.
 */
package com.ui.unifi.play.ucore.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * class [Bgm]
 * <br></br><br></br>
 *
 *
 * given bgm properties
 */
@JsonClass(generateAdapter = true)
data class Bgm(
    val digest: String,
    val hasAudio: Boolean,
    val id: String,
    val isPreset: Boolean,
    val m3u8Path: String,
    val metadata: Metadata,
    val mime: String,
    val name: String,
    val path: String,
    val playlists: List<String?>?,
    val size: Long,
    val state: String,
    val thumbnails: List<Thumbnail>,
    val type: FileType,
    val isAvailable: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Boolean is written as the int 1 or 0. On reading, any nonzero int becomes true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(digest)
        dest.writeInt((if (hasAudio) 1 else 0))
        dest.writeString(id)
        dest.writeInt((if (isPreset) 1 else 0))
        dest.writeString(m3u8Path)
        metadata.writeToParcel(dest, flags)
        dest.writeString(mime)
        dest.writeString(name)
        dest.writeString(path)
        // Parcel writes a null list as a length of -1, and createStringArrayList turns that back
        // into null. A null playlists value, and any null entries in it, therefore survive the
        // round trip.
        dest.writeStringList(playlists)
        dest.writeLong(size)
        dest.writeString(state)
        // The count is written first so the reader knows how many Thumbnail blocks follow. For
        // example, two thumbnails are written as the int 2 followed by two Thumbnail blocks.
        dest.writeInt(thumbnails.size)
        for (thumbnail in thumbnails) {
            thumbnail.writeToParcel(dest, flags)
        }
        type.writeToParcel(dest, flags)
        // A presence flag precedes the nullable value
        if (isAvailable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isAvailable) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<Bgm> {
        override fun createFromParcel(`in`: Parcel): Bgm {
            // The !! turns a null string read from the parcel into a NullPointerException, because
            // these properties cannot hold null.
            val digest = `in`.readString()!!
            val hasAudio = `in`.readInt() != 0
            val id = `in`.readString()!!
            val isPreset = `in`.readInt() != 0
            val m3u8Path = `in`.readString()!!
            val metadata = Metadata.CREATOR.createFromParcel(`in`)
            val mime = `in`.readString()!!
            val name = `in`.readString()!!
            val path = `in`.readString()!!
            val playlists = `in`.createStringArrayList()
            val size = `in`.readLong()
            val state = `in`.readString()!!
            val thumbnails_length = `in`.readInt()
            val thumbnails = ArrayList<Thumbnail>(thumbnails_length)
            for (i in 0 until thumbnails_length) {
                // parcelableCreator looks up Thumbnail's creator, which reads one inline Thumbnail
                // block per loop pass.
                thumbnails.add(parcelableCreator<Thumbnail>().createFromParcel(`in`))
            }
            val type = FileType.CREATOR.createFromParcel(`in`)
            // The presence flag is read first, and the second int is read only when the flag is
            // nonzero. For example, null is stored as the single int 0, false as 1 then 0, and
            // true as 1 then 1.
            val isAvailable = if (`in`.readInt() == 0) null else `in`.readInt() != 0
            return Bgm(
                digest, hasAudio, id, isPreset, m3u8Path, metadata, mime, name, path, playlists, size, state,
                thumbnails, type, isAvailable
            )
        }

        override fun newArray(size: Int): Array<Bgm?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bgm> = Creator()
    }
}
