/*
 * Holds one device type record that serves three ways: it is a Room entity keyed by id, it is read
 * from JSON through a Moshi-generated adapter, and it is passed between Android components as a
 * Parcelable. Parcel handling is written by hand. writeToParcel and CREATOR.createFromParcel must
 * visit the fields in exactly the same order, because a Parcel has no field names. Every nullable
 * non-string field is preceded by an int marker: 0 for null, 1 for present.
 */
package com.ui.unifi.play.ucore.data

import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * When JSON omits a field, the generated adapter falls back to the constructor defaults, so a
 * missing seq becomes Int.MAX_VALUE.
 */
@JsonClass(generateAdapter = true)
@Entity
data class Type(
    @PrimaryKey
    val id: String,
    val count: Int? = null,
    val platform: String? = null,
    val defaultProfiles: DefaultProfiles? = null,
    val compliance: Compliance? = null,
    val category: Category? = null,
    val supportedActions: List<SupportedAction>? = null,
    val fullName: String? = null,
    val abbreviation: String? = null,
    val serviceUUID: String? = null,
    val seq: Int = Int.MAX_VALUE,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * String fields are written directly because writeString accepts null. Other nullable fields
     * get the 0/1 marker first so the reader knows whether a value follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        dest.writeString(platform)
        if (defaultProfiles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            defaultProfiles.writeToParcel(dest, flags)
        }
        if (compliance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            compliance.writeToParcel(dest, flags)
        }
        if (category == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            category.writeToParcel(dest, flags)
        }
        if (supportedActions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The list is written as its size followed by each element. For example, two actions
            // produce 1, 2, action, action.
            dest.writeInt(supportedActions.size)
            for (i in supportedActions) {
                i.writeToParcel(dest, flags)
            }
        }
        dest.writeString(fullName)
        dest.writeString(abbreviation)
        dest.writeString(serviceUUID)
        dest.writeInt(seq)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Type> = object : Parcelable.Creator<Type> {
            override fun createFromParcel(parcel: Parcel): Type {
                // The arguments are read in constructor order, which mirrors the write order. The
                // !! on id fails if the parcel held a null string there.
                return Type(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else DefaultProfiles.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else Compliance.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Category>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<SupportedAction>(size).apply {
                            // Reads exactly size elements, matching the count written before them,
                            // so later fields start at the right position.
                            repeat(size) {
                                val action: SupportedAction =
                                    parcelableCreator<SupportedAction>().createFromParcel(parcel)
                                add(action)
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<out Type?> {
                return arrayOfNulls(size)
            }
        }
    }
}
