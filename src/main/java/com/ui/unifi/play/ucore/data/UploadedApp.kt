/*
 * Describes an uploaded app package that Room stores as an entity keyed by id, that Moshi maps to
 * JSON, and that Android can pass in a Parcel. Parceling is written by hand, so writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order and form. If they differ,
 * every later field is misread.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
@JsonClass(generateAdapter = true)
data class UploadedApp(
    @PrimaryKey
    val id: String,
    val packageName: String,
    val type: FileType,
    val state: FileState,
    val digest: String,
    val size: Long,
    val version: String,
    val versionCode: Long,
    val createdAt: Long,
    val isAvailable: Boolean,
    val activities: List<AppActivity>,
    val permissions: AppPermissions?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadedApp> = Creator()
    }

    class Creator : Parcelable.Creator<UploadedApp> {
        override fun createFromParcel(parcel: Parcel): UploadedApp {
            // Every String is read with !!, so a null in the parcel throws. state is rebuilt by
            // name, so a name unknown to FileState makes valueOf throw. activities are read after
            // a count prefix and permissions after a 1/0 presence flag, matching writeToParcel.
            return UploadedApp(
                id = parcel.readString()!!,
                packageName = parcel.readString()!!,
                type = FileType.CREATOR.createFromParcel(parcel),
                state = FileState.valueOf(parcel.readString()!!),
                digest = parcel.readString()!!,
                size = parcel.readLong(),
                version = parcel.readString()!!,
                versionCode = parcel.readLong(),
                createdAt = parcel.readLong(),
                isAvailable = parcel.readInt() != 0,
                activities = parcel.readInt().let { count ->
                    ArrayList<AppActivity>(count).also { list ->
                        repeat(count) {
                            list.add(AppActivity.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                permissions = if (parcel.readInt() != 0) {
                    AppPermissions.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
            )
        }

        override fun newArray(size: Int): Array<UploadedApp?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(packageName)
        type.writeToParcel(dest, flags)
        // The enum is stored by name rather than ordinal, so reordering the FileState constants
        // does not change how a parcel is read back.
        dest.writeString(state.name)
        dest.writeString(digest)
        dest.writeLong(size)
        dest.writeString(version)
        dest.writeLong(versionCode)
        dest.writeLong(createdAt)
        dest.writeInt(if (isAvailable) 1 else 0)
        dest.writeInt(activities.size)
        activities.forEach { it.writeToParcel(dest, flags) }
        // For example, a null permissions writes only 0, and createFromParcel reads that 0 and
        // returns null without reading further.
        if (permissions != null) {
            dest.writeInt(1)
            permissions.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }
}
