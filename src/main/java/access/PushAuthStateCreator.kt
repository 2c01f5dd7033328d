/*
 * Rebuilds MfaPushSavedState from a Parcel by reading a single int, where any nonzero value means
 * true.
 */
package access

import android.os.Parcel
import android.os.Parcelable

/**
 * Saved state creator
 */
class PushAuthStateCreator : Parcelable.Creator<MfaPushSavedState> {
  override fun createFromParcel(parcel: Parcel) =
      MfaPushSavedState(parcel.readInt() != 0)

  override fun newArray(size: Int) = arrayOfNulls<MfaPushSavedState>(size)
}
