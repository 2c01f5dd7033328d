/*
 * Holds the push-denied flag for saved state and writes it to a Parcel as one int, 1 for denied
 * and 0 otherwise. CREATOR comes from PushAuthStateCreator.
 */
package access

import android.os.Parcel
import android.os.Parcelable

public data class MfaPushSavedState(public val isDenied: Boolean) : Parcelable {
    override fun describeContents(): Int = 0

    override fun toString(): String = "SavedState(isDenied=$isDenied)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isDenied) 1 else 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<MfaPushSavedState> = PushAuthStateCreator()
    }
}
