/*
 * Holds an index, a state string and seven integer readings decoded from JSON under short wire
 * names, and copies them through an Android Parcel one field at a time. writeToParcel and
 * createFromParcel use one fixed order: index, state, then the integer readings as declared.
 * Adding or reordering a property means changing both methods together, because the creator passes
 * the values to the constructor by position.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RawPsuInfo(
    @Json(name = "idx") val index: Int,
    @Json(name = "state") val state: String,
    @Json(name = "inVolt") val inputVoltage: Int,
    @Json(name = "outVolt") val outputVoltage: Int,
    @Json(name = "outCurr") val outputCurrent: Int,
    @Json(name = "power") val power: Int,
    @Json(name = "budget") val budget: Int,
    @Json(name = "temp") val temperature: Int,
    @Json(name = "fan") val fanSpeed: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeString(state)
        dest.writeInt(inputVoltage)
        dest.writeInt(outputVoltage)
        dest.writeInt(outputCurrent)
        dest.writeInt(power)
        dest.writeInt(budget)
        dest.writeInt(temperature)
        dest.writeInt(fanSpeed)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RawPsuInfo> = object : Parcelable.Creator<RawPsuInfo> {
            override fun createFromParcel(source: Parcel): RawPsuInfo {
                return RawPsuInfo(
                    source.readInt(),
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<RawPsuInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
