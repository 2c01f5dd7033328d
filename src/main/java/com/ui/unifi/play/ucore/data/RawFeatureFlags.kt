/*
 * Holds a set of device capability flags that Moshi can read from JSON, Room can store and Android
 * can pass in a Parcel. writeToParcel and Creator.createFromParcel must walk the fields in the
 * same order. The two booleans travel as ints, and each nullable child is an int presence marker
 * followed by the child's own data.
 */
package com.ui.unifi.play.ucore.data

import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity

@Entity
@JsonClass(generateAdapter = true)
data class RawFeatureFlags(
    val cecSupported: Boolean = false,
    val mode: RawModeFeatureFlag? = null,
    val volume: RawVolumeFeatureFlag? = null,
    val brightness: RawBrightnessFeatureFlag? = null,
    val evStationMode: EvStationModesRaw? = null,
    val fallbackSecurity: EvStationModesRaw? = null,
    val signageSupported: Boolean = false,
) : Parcelable {

    class Creator : Parcelable.Creator<RawFeatureFlags> {
        override fun createFromParcel(parcel: Parcel): RawFeatureFlags {
            // Reads happen in exactly the order writeToParcel wrote them, and a 0 marker skips the
            // child reader because no child bytes follow it. For example, with mode null and
            // volume set the stream is cecSupported, 0, 1, then volume's data; reading out of
            // order would misread volume's bytes as a marker.
            return RawFeatureFlags(
                cecSupported = parcel.readInt() != 0,
                mode = if (parcel.readInt() == 0) null else RawModeFeatureFlag.CREATOR.createFromParcel(parcel),
                volume = if (parcel.readInt() == 0) null else parcelableCreator<RawVolumeFeatureFlag>().createFromParcel(parcel),
                brightness = if (parcel.readInt() == 0) null else parcelableCreator<RawBrightnessFeatureFlag>().createFromParcel(parcel),
                evStationMode = if (parcel.readInt() == 0) null else parcelableCreator<EvStationModesRaw>().createFromParcel(parcel),
                fallbackSecurity = if (parcel.readInt() != 0) parcelableCreator<EvStationModesRaw>().createFromParcel(parcel) else null,
                signageSupported = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RawFeatureFlags?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RawFeatureFlags> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(if (cecSupported) 1 else 0)
        // Each nullable field writes 1 before its contents or a lone 0, matching the readInt()
        // tests on the read side.
        if (mode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mode.writeToParcel(dest, flags)
        }
        if (volume == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            volume.writeToParcel(dest, flags)
        }
        if (brightness == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            brightness.writeToParcel(dest, flags)
        }
        if (evStationMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            evStationMode.writeToParcel(dest, flags)
        }
        if (fallbackSecurity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fallbackSecurity.writeToParcel(dest, flags)
        }
        dest.writeInt(if (signageSupported) 1 else 0)
    }
}
