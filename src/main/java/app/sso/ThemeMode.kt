/*
 * Lists the app's theme choices and makes them Parcelable by writing each constant's name. Reading
 * uses valueOf, so renaming a constant breaks stored parcels but reordering does not. A missing or
 * unmatched name makes valueOf throw, which is caught and yields null.
 */
package app.sso

import android.os.Parcel
import android.os.Parcelable

enum class ThemeMode : Parcelable {
    FOLLOW_SYSTEM,
    LIGHT,
    DARK;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ThemeMode> {

        override fun createFromParcel(parcel: Parcel): ThemeMode? {
            return try {
                valueOf(parcel.readString() ?: "")
            } catch (ex: Exception) {
                null
            }
        }

        override fun newArray(size: Int): Array<ThemeMode?> {
            return arrayOfNulls(size)
        }
    }
}
