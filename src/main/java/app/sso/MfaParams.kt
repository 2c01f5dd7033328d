/*
 * Pairs an MFA token with its MfaMethods and parcels them in sequence: the token string first,
 * then whatever MfaMethods writes into the same parcel.
 */
package app.sso

import android.os.Parcel
import android.os.Parcelable
import mfa.MfaMethods

data class MfaParams
(
    val mfaToken: String,
    val methods: MfaMethods,
) : Parcelable {
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(mfaToken)
        // MfaMethods appends its own fields after the token, so reading works only if
        // MfaMethods.CREATOR consumes exactly these fields, as ParcelCreator kind 2 also expects.
        methods.writeToParcel(parcel, flags)
    }
    
    companion object CREATOR : Parcelable.Creator<MfaParams> {
        override fun createFromParcel(parcel: Parcel): MfaParams {
            return MfaParams(
                mfaToken = parcel.readString()!!,
                methods = MfaMethods.CREATOR.createFromParcel(parcel),
            )
        }
        
        override fun newArray(size: Int): Array<MfaParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "MFAParams(mfaToken=$mfaToken, methods=$methods)"
    }
}
