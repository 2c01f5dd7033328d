/*
 * Holds device network and status details and lets them pass through Android Parcels, with JSON
 * handled by the Moshi adapter generated from the annotation. writeToParcel and
 * Creator.createFromParcel must walk the fields in the same order, since a Parcel stores values by
 * position rather than by name. The companion exposes the CREATOR that Parcelable requires, along
 * with a placeholder instance filled with empty strings and zeros.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class ExtraInfo(
    var connectionType: ConnectType = ConnectType.Ethernet,
    val ethIP: String?,
    val ethMac: String?,
    val linkQuality: Int?,
    val linkedSSID: String?,
    val locating: Boolean?,
    val model: String?,
    val outgoingIP: String?,
    val outgoingIface: String?,
    val outgoingMac: String?,
    val platform: String?,
    val uptime: Long,
    val version: String?,
    val wifiIP: String?,
    val wifiMac: String?,
): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Nullable Int and Boolean fields are written as a presence flag followed by the value: null
     * linkQuality gives a single 0, while 42 gives 1 then 42, and locating true gives 1 then 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by name, so renaming a ConnectType constant breaks reading of parcels
        // written earlier.
        dest.writeString(connectionType.name)
        dest.writeString(ethIP)
        dest.writeString(ethMac)
        if (linkQuality != null) {
            dest.writeInt(1)
            dest.writeInt(linkQuality)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(linkedSSID)
        if (locating != null) {
            dest.writeInt(1)
            dest.writeInt(if (locating) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(model)
        dest.writeString(outgoingIP)
        dest.writeString(outgoingIface)
        dest.writeString(outgoingMac)
        dest.writeString(platform)
        dest.writeLong(uptime)
        dest.writeString(version)
        dest.writeString(wifiIP)
        dest.writeString(wifiMac)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtraInfo> = Creator()

        /**
         * A getter, so each access builds a new instance rather than sharing one.
         */
        val dummyExtraInfo: ExtraInfo
            get() = ExtraInfo(
                ConnectType.Ethernet,
                "", "", 0, "", false,
                "", "", "", "", "", 0,
                "", "", ""
            )
    }

    class Creator : Parcelable.Creator<ExtraInfo> {
        override fun createFromParcel(parcel: Parcel): ExtraInfo {
            // Reads must mirror writeToParcel's order exactly; valueOf throws if the stored name
            // is missing or matches no ConnectType constant.
            return ExtraInfo(
                connectionType = ConnectType.valueOf(parcel.readString()!!),
                ethIP = parcel.readString(),
                ethMac = parcel.readString(),
                linkQuality = if (parcel.readInt() == 0) null else parcel.readInt(),
                linkedSSID = parcel.readString(),
                locating = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                model = parcel.readString(),
                outgoingIP = parcel.readString(),
                outgoingIface = parcel.readString(),
                outgoingMac = parcel.readString(),
                platform = parcel.readString(),
                uptime = parcel.readLong(),
                version = parcel.readString(),
                wifiIP = parcel.readString(),
                wifiMac = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ExtraInfo?> {
            return arrayOfNulls(size)
        }
    }
}
