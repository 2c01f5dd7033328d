/*
 * Holds one electric-vehicle power reading (current, voltage, power, optional duration and meter)
 * that Moshi builds from JSON through its generated adapter and that Android can pass between
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must write and read the
 * fields in the same order, and each nullable number is preceded by a presence flag.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
public data class RawEvPowerStats(
  @Json(name = "id")
  public val id: String?,
  @Json(name = "mac")
  public val mac: String,
  @Json(name = "instantA")
  public val instantA: Float,
  @Json(name = "instantV")
  public val instantV: Float,
  @Json(name = "instantKW")
  public val instantKW: Float,
  @Json(name = "duration")
  public val duration: Int?,
  @Json(name = "meter")
  public val meter: Float?,
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, flags: Int): Unit {
    dest.writeString(id)
    dest.writeString(mac)
    dest.writeFloat(instantA)
    dest.writeFloat(instantV)
    dest.writeFloat(instantKW)
    // A null duration writes a single 0; a duration of 5 writes 1 and then 5, which
    // createFromParcel reads back as flag and value.
    if (duration == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(duration)
    }
    if (meter == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeFloat(meter)
    }
  }

  public class Creator : Parcelable.Creator<RawEvPowerStats> {
    /**
     * Reads in the same order as writeToParcel; the cast on mac throws if the parcel holds a null
     * string there.
     */
    public override fun createFromParcel(parcel: Parcel): RawEvPowerStats = RawEvPowerStats(
        id = parcel.readString(),
        mac = parcel.readString() as String,
        instantA = parcel.readFloat(),
        instantV = parcel.readFloat(),
        instantKW = parcel.readFloat(),
        duration = if (parcel.readInt() == 0) null else parcel.readInt(),
        meter = if (parcel.readInt() == 0) null else parcel.readFloat()
    )

    public override fun newArray(size: Int): Array<RawEvPowerStats?> = arrayOfNulls(size)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<RawEvPowerStats> = RawEvPowerStats.Creator()
  }
}
