/*
 * Lists the steps of the sign-in flow and makes them Parcelable by writing each constant's name.
 * Reading uses valueOf, so renaming a constant breaks stored parcels but reordering does not. A
 * missing or unmatched name makes valueOf throw, which is caught and yields null.
 */
package app.sso

import android.os.Parcel
import android.os.Parcelable

enum class AuthStep : Parcelable {
    LOGIN,
    RESET_PASSWORD,
    MFA;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AuthStep> {

        override fun createFromParcel(parcel: Parcel): AuthStep? {
            return try {
                valueOf(parcel.readString() ?: "")
            } catch (ex: Exception) {
                null
            }
        }

        override fun newArray(size: Int): Array<AuthStep?> {
            return arrayOfNulls(size)
        }
    }
}
