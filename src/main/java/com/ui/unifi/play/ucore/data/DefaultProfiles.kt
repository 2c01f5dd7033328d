/*
 * Parcels a device type's starting settings by hand: writeToParcel writes all fourteen fields as
 * typed values, nulls included, and CREATOR reads them back one by one into the constructor. The
 * write list and the read calls must stay in the same declaration order and the same count, so a
 * field added or moved in the class has to be added or moved in both places.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * The settings a device type starts with. Every field may be absent.
 */
@JsonClass(generateAdapter = true)
data class DefaultProfiles(
    val bledEnabled: Boolean?,
    val o: Boolean?,
    val v: Int?,
    val autoRotate: Boolean?,
    val brightness: Int?,
    val display: Boolean?,
    val locating: Boolean?,
    val memorizePlaylist: Boolean?,
    val mode: String?,
    val playlistDigest: String?,
    val playlistId: String?,
    val rotate: String?,
    val sleepMode: Boolean?,
    val volume: Int?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each field is written as a typed value, nulls included, in declaration order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(
            bledEnabled, o, v, autoRotate, brightness, display, locating,
            memorizePlaylist, mode, playlistDigest, playlistId, rotate, sleepMode, volume,
        ).forEach { dest.writeValue(it) }
    }

    /**
     * Each next() call reads the following value with this class's loader and casts it unchecked
     * to the constructor's parameter type. The fourteen reads fill the parameters in order, so
     * they line up with the fourteen writes only while both follow the declaration order.
     */
    companion object CREATOR : Parcelable.Creator<DefaultProfiles> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DefaultProfiles {
            val loader = DefaultProfiles::class.java.classLoader
            fun <T> next(): T = parcel.readValue(loader) as T
            return DefaultProfiles(
                next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next(), next(), next(), next(),
            )
        }

        override fun newArray(size: Int): Array<DefaultProfiles?> = arrayOfNulls(size)
    }
}
