/*
 * Describes a stored file asset and writes it to a Parcel field by field in declaration order.
 * Most nullable fields that are not strings are preceded by an int flag, 1 for present and 0 for
 * null, and the reader checks that flag before reading the value. Nullable strings and playlists
 * rely on Parcel's own null handling. Enums travel as their names and are rebuilt with valueOf.
 * createFromParcel must read in exactly the order that writeToParcel writes.
 */
package com.ui.unifi.play.ucore.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class Asset(
    val id: String,
    val type: FileType,
    val state: FileState,
    val digest: String,
    val size: Long,
    val isAvailable: Boolean?,
    val version: String?,
    val versionCode: Long?,
    val packageName: String?,
    val createdAt: Long?,
    val activities: List<AppActivity>?,
    val permissions: AppPermissions?,
    val error: AssetError?,
    val hasAudio: Boolean?,
    val isPreset: Boolean?,
    val m3u8Path: String?,
    val metadata: Metadata?,
    val mime: String?,
    val name: String?,
    val path: String?,
    val playlists: List<String>?,
    val thumbnails: List<Thumbnail>?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Asset> {
            override fun createFromParcel(parcel: Parcel): Asset {
                // The id and digest reads use !!, so a null read there throws
                // NullPointerException. valueOf throws IllegalArgumentException if the name it
                // reads matches no constant.
                return Asset(
                    id = parcel.readString()!!,
                    type = FileType.CREATOR.createFromParcel(parcel),
                    state = FileState.valueOf(parcel.readString()!!),
                    digest = parcel.readString()!!,
                    size = parcel.readLong(),
                    isAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    version = parcel.readString(),
                    versionCode = if (parcel.readInt() == 0) null else parcel.readLong(),
                    packageName = parcel.readString(),
                    createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
                    activities = if (parcel.readInt() == 0) null else mutableListOf<AppActivity>().apply {
                        // Activities are written as a flag, then a count, then the elements. A
                        // list of two writes 1, 2 and then the two items, while null writes only
                        // 0.
                        repeat(parcel.readInt()) {
                            add(AppActivity.CREATOR.createFromParcel(parcel))
                        }
                    },
                    permissions = if (parcel.readInt() == 0) null else AppPermissions.CREATOR.createFromParcel(
                        parcel
                    ),
                    error = if (parcel.readInt() == 0) null else AssetError.valueOf(parcel.readString()!!),
                    hasAudio = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isPreset = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    m3u8Path = parcel.readString(),
                    metadata = if (parcel.readInt() == 0) null else Metadata.CREATOR.createFromParcel(
                        parcel
                    ),
                    mime = parcel.readString(),
                    name = parcel.readString(),
                    path = parcel.readString(),
                    playlists = parcel.createStringArrayList(),
                    thumbnails = if (parcel.readInt() == 0) null else mutableListOf<Thumbnail>().apply {
                        repeat(parcel.readInt()) {
                            // Thumbnail's creator is looked up through parcelize's
                            // parcelableCreator rather than through a CREATOR field reference.
                            add(parcelableCreator<Thumbnail>().createFromParcel(parcel))
                        }
                    }
                )
            }

            // Returns an all-null array for the platform to fill.
            override fun newArray(size: Int): Array<Asset?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        type.writeToParcel(dest, flags)
        // The state is sent by constant name, so renaming a FileState constant changes what
        // valueOf must match on read.
        dest.writeString(state.name)
        dest.writeString(digest)
        dest.writeLong(size)
        // Three states fit in this encoding. true writes 1 then 1, false writes 1 then 0, and null
        // writes a single 0.
        isAvailable?.also {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        dest.writeString(version)
        // A present value writes flag 1 and then the long, so 42 becomes int 1 followed by long
        // 42.
        versionCode?.also {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        dest.writeString(packageName)
        createdAt?.also {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        activities?.also {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { n -> n.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        // After flag 1, AppPermissions writes its two count-prefixed sets inline, and
        // AppPermissions.CREATOR reads them back in the same place.
        permissions?.also {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        error?.also {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
        hasAudio?.also {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        isPreset?.also {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        dest.writeString(m3u8Path)
        metadata?.also {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(mime)
        dest.writeString(name)
        dest.writeString(path)
        // writeStringList records null itself, and createStringArrayList on read returns null or a
        // new ArrayList.
        dest.writeStringList(playlists)
        thumbnails?.also {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { n -> n.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
    }
}
