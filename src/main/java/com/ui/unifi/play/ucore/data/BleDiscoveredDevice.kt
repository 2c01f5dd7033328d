/*
 * A device found over Bluetooth LE, presented as a DiscoveredDevice. Only its eight constructor
 * values go through Parcel and JSON. The other inherited properties are fixed values, or are
 * derived from those eight values when the object is built.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import model.DeviceModel

@Parcelize
@JsonClass(generateAdapter = true)
data class BleDiscoveredDevice(
    override val id: String,
    override val mac: String,
    val name: String,
    val model: DeviceModel,
    val signal: Int,
    val fullName:String?,
    val abbreviation:String?=null,
    val typeId:String

) : DiscoveredDevice(), Parcelable {
    @IgnoredOnParcel
    override var parent: String? = null
        private set
    @IgnoredOnParcel
    override val firmware: String = ""
    @IgnoredOnParcel
    override val ip: String = ""
    @IgnoredOnParcel
    override var discoveredAt: Long =0
        private set
    @IgnoredOnParcel
    override val extraInfo: ExtraInfo = ExtraInfo.dummyExtraInfo
    @IgnoredOnParcel
    override val groups: List<RawGroup> = listOf()
    @IgnoredOnParcel
    override val hostname: String = name
    @IgnoredOnParcel
    override val state: DeviceState = DeviceState.DISCOVERED
    @IgnoredOnParcel
    override var lastBootTimestamp: Long = 0
        private set
    @IgnoredOnParcel
    override var shadow: Shadow? = null
        private set
    /**
     * Built from the constructor values. For example, typeId "t" with no abbreviation gives
     * Type("t", abbreviation = null, fullName = fullName).
     */
    @IgnoredOnParcel
    override val type: Type = Type(typeId, abbreviation = abbreviation, fullName = fullName)
}
