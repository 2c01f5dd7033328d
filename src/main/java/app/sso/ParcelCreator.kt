/*
 * Rebuilds any of six parcelable types through one creator chosen by an integer kind, and each
 * branch reads fields in the order that type's writeToParcel writes them.
 */
package app.sso

import android.os.Parcel
import android.os.Parcelable
import mfa.MfaMethods

/** Parcel creator shared by several types; [kind] selects which one it builds. */
class ParcelCreator
(
    val kind: Int,
) : Parcelable.Creator<Parcelable> {
    
    // Kinds map as 0 DeviceIdentifiers, 1 AuthMode, 2 MfaParams, 3 PkceParams and 4 AuthStep; any
    // other value, including negatives, falls through to ThemeMode.
    override fun createFromParcel(parcel: Parcel): Parcelable {
        return when (kind) {
            0 ->
                DeviceIdentifiers(
                    deviceId = parcel.readString()!!,
                    deviceName = parcel.readString()!!,
                    deviceModel = parcel.readString()!!,
                )
            
            // Enum kinds read one name string and resolve it with valueOf, which throws if the
            // name matches no constant.
            1 ->
                AuthMode.valueOf(value = parcel.readString()!!)
            
            2 ->
                MfaParams(
                    mfaToken = parcel.readString()!!,
                    methods = MfaMethods.CREATOR.createFromParcel(parcel),
                )
            
            // verifier may be null, so unlike method it is read without !!.
            3 ->
                PkceParams(
                    method = parcel.readString()!!,
                    verifier = parcel.readString(),
                )
            
            4 ->
                AuthStep.valueOf(value = parcel.readString()!!)
            
            else ->
                ThemeMode.valueOf(value = parcel.readString()!!)
        }
    }
    
    // Uses the same kind mapping as createFromParcel, so a kind of 7 yields a ThemeMode array.
    override fun newArray(size: Int): Array<out Parcelable?> {
        return when (kind) {
            0 ->
                arrayOfNulls<DeviceIdentifiers?>(size)
            
            1 ->
                arrayOfNulls<AuthMode?>(size)
            
            2 ->
                arrayOfNulls<MfaParams?>(size)
            
            3 ->
                arrayOfNulls<PkceParams?>(size)
            
            4 ->
                arrayOfNulls<AuthStep?>(size)
            
            else ->
                arrayOfNulls<ThemeMode?>(size)
        }
    }

}
