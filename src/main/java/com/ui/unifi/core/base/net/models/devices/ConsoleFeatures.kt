/*
 * Console feature flags. They are decoded from JSON and passed between Android components through
 * a Parcelable that is written by hand rather than generated.
 */
package com.ui.unifi.core.base.net.models.devices

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Optional console OS features a console reports along with its available controllers.
 */
@Serializable
data class ConsoleFeatures(
    val cloudBackup: Boolean? = null,
    val stackable: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue is used so that null stays distinct from false. The order of writes here must
        // match the order of reads in createFromParcel.
        dest.writeValue(cloudBackup)
        dest.writeValue(stackable)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConsoleFeatures> = object : Parcelable.Creator<ConsoleFeatures> {
            // Reads the two values in the order writeToParcel wrote them: cloudBackup first, then
            // stackable.
            override fun createFromParcel(source: Parcel): ConsoleFeatures = ConsoleFeatures(
                source.readValue(Boolean::class.java.classLoader) as Boolean?,
                source.readValue(Boolean::class.java.classLoader) as Boolean?,
            )

            override fun newArray(size: Int): Array<ConsoleFeatures?> = arrayOfNulls(size)
        }
    }
}
