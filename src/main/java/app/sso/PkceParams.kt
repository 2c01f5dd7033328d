/*
 * Holds a PKCE method and an optional verifier, and parcels both as strings with method first.
 */
package app.sso

import android.os.Parcel
import android.os.Parcelable

data class PkceParams
(
    val method: String,
    val verifier: String?,
) : Parcelable {
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(method)
        // A null verifier is written as a null string, and readString in createFromParcel returns
        // it as null.
        parcel.writeString(verifier)
    }
    
    companion object CREATOR : Parcelable.Creator<PkceParams> {
        override fun createFromParcel(parcel: Parcel): PkceParams {
            // method is required, so a null string here throws NullPointerException through !!.
            return PkceParams(
                method = parcel.readString()!!,
                verifier = parcel.readString(),
            )
        }
        
        override fun newArray(size: Int): Array<PkceParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "PKCEParams(method=$method, verifier=$verifier)"
    }
}
