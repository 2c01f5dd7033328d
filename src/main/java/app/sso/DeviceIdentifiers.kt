/*
 * Holds three device identity strings and carries them through kotlinx serialization under a fixed
 * serial name, and through Android parcels, where writeToParcel and CREATOR must use the same
 * field order.
 */
package app.sso

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ui.core.ui.sso.UiSSO.DeviceIdentifiers")
data class DeviceIdentifiers
(
    val deviceId: String,
    val deviceName: String,
    val deviceModel: String,
) : Parcelable {
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The order is deviceId, deviceName, deviceModel; createFromParcel and ParcelCreator kind
        // 0 read the fields back in this same order.
        parcel.writeString(deviceId)
        parcel.writeString(deviceName)
        parcel.writeString(deviceModel)
    }
    
    companion object CREATOR : Parcelable.Creator<DeviceIdentifiers> {
        override fun createFromParcel(parcel: Parcel): DeviceIdentifiers {
            return DeviceIdentifiers(
                deviceId = parcel.readString()!!,
                deviceName = parcel.readString()!!,
                deviceModel = parcel.readString()!!,
            )
        }
        
        override fun newArray(size: Int): Array<DeviceIdentifiers?> {
            return arrayOfNulls(size)
        }
    }
    
    // Produces the same text as the generated data class toString.
    override fun toString(): String {
        return "DeviceIdentifiers(deviceId=$deviceId, deviceName=$deviceName, deviceModel=$deviceModel)"
    }
}
