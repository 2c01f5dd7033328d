/*
 * Holds an optional list of SupportedMode entries and copies it through an Android Parcel by hand.
 * writeToParcel and CREATOR.createFromParcel must handle the same sequence: a presence flag, then
 * a count, then each element in list order. A null list and an empty list stay distinct, because
 * null writes only the flag.
 */
package com.ui.unifi.play.ucore.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RawModeFeatureFlag(
    val enum: List<SupportedMode>? = emptyList()
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * For a two-item list the parcel gets 1, 2, then each item's own writeToParcel output; for
     * null it gets just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val jsonEnum = enum
        if (jsonEnum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(jsonEnum.size)
            for (item in jsonEnum) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RawModeFeatureFlag> = object : Parcelable.Creator<RawModeFeatureFlag> {
            override fun createFromParcel(source: Parcel): RawModeFeatureFlag {
                val raw = source.readInt()
                val jsonEnum = if (raw == 0) {
                    null
                } else {
                    val size = source.readInt()
                    ArrayList<SupportedMode>(size).apply {
                        repeat(size) {
                            // Each element is rebuilt with SupportedMode's Parcelable creator, so
                            // its reads must mirror the item.writeToParcel call above.
                            add(parcelableCreator<SupportedMode>().createFromParcel(source))
                        }
                    }
                }
                return RawModeFeatureFlag(
                    jsonEnum
                )
            }

            override fun newArray(size: Int): Array<RawModeFeatureFlag?> {
                return arrayOfNulls(size)
            }
        }

    }
}
