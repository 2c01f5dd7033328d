/*
 * Holds four optional hardware strings that kotlinx.serialization can decode and Android can pass
 * as a Parcel, with writeToParcel and CREATOR forming a matched write/read pair.
 */
package com.ui.unifi.core.base.net.models.devices

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Hardware(
    val shortname: String? = null,
    val subtype: String? = null,
    val name: String? = null,
    val firmwareVersion: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order is the wire format, so reordering or adding fields here needs the same
     * change in createFromParcel; null values are written and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.shortname)
        dest.writeString(this.subtype)
        dest.writeString(this.name)
        dest.writeString(this.firmwareVersion)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hardware> = object : Parcelable.Creator<Hardware> {
            // Reads the fields in the order writeToParcel wrote them.
            override fun createFromParcel(source: Parcel): Hardware = Hardware(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
            )
            override fun newArray(size: Int): Array<Hardware?> = arrayOfNulls(size)
        }
    }
}
