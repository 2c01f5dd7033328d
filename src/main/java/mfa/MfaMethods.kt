/*
 * Holds the MFA methods offered to a user, with one primary method and an optional selected one,
 * and writes them to a Parcel for MfaMethodsCreator to rebuild.
 */
package mfa

import android.os.Parcel
import android.os.Parcelable
import app.auth.login.MfaMethodsCreator
import com.ui.unifi.core.sso.models.TwoFaAuthenticator

data class MfaMethods(
    val primaryMethod: TwoFaAuthenticator,
    val methods: Set<TwoFaAuthenticator>,
    var selectedMethod: TwoFaAuthenticator? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in this order: primary, count, each method in set iteration order, then
     * the selection, which may be null. The reader has to consume them in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(primaryMethod, flags)
        out.writeInt(methods.size)
        for (method in methods) {
            out.writeParcelable(method, flags)
        }
        out.writeParcelable(selectedMethod, flags)
    }

    override fun toString(): String =
        "MFAMethods(primaryMethod=$primaryMethod, methods=$methods, selectedMethod=$selectedMethod)"

    companion object {
        @JvmField
        val CREATOR = MfaMethodsCreator(1)
    }
}
