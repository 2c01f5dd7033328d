/*
 * Parcels the two authentication modes by constant name, and restores one by reading that name
 * back and looking it up with valueOf.
 */
package app.sso

import android.os.Parcel
import android.os.Parcelable

enum class AuthMode : Parcelable {
    REGISTER,
    LOGIN,
    ;
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The value is stored by name, not ordinal, so renaming a constant makes valueOf throw on
        // parcels written before the rename.
        parcel.writeString(name)
    }
    
    companion object CREATOR : Parcelable.Creator<AuthMode> {
        override fun createFromParcel(parcel: Parcel): AuthMode {
            return valueOf(parcel.readString()!!)
        }
        
        override fun newArray(size: Int): Array<AuthMode?> {
            return arrayOfNulls(size)
        }
    }
}
