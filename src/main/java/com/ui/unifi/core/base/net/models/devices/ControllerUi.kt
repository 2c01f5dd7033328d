/*
 * Web UI settings of a console application, decoded from JSON and carried across Android
 * components by a hand-written Parcelable. All fields are nullable, so an empty JSON object
 * decodes to an instance whose fields are all null.
 */
package com.ui.unifi.core.base.net.models.devices

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Where a console application's web UI and assets live on the console.
 */
@Serializable
data class ControllerUi(
    val baseUrl: String? = null,
    val cdnPublicPaths: String? = null,
    val icon: String? = null,
    val fullWidth: Boolean? = null,
    val order: Int? = null,
    val assetsPath: String? = null,
    val bundle: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(baseUrl)
        dest.writeString(cdnPublicPaths)
        dest.writeString(icon)
        // The nullable Boolean and Int go through writeValue so that a null survives the round
        // trip. writeString already handles null for the strings.
        dest.writeValue(fullWidth)
        dest.writeValue(order)
        dest.writeString(assetsPath)
        dest.writeString(bundle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ControllerUi> = object : Parcelable.Creator<ControllerUi> {
            // Reads the seven values in exactly the write order. Swapping two reads of the same
            // kind would silently move one field's value into another.
            override fun createFromParcel(source: Parcel): ControllerUi = ControllerUi(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readValue(Boolean::class.java.classLoader) as Boolean?,
                source.readValue(Int::class.java.classLoader) as Int?,
                source.readString(),
                source.readString(),
            )

            override fun newArray(size: Int): Array<ControllerUi?> = arrayOfNulls(size)
        }
    }
}
