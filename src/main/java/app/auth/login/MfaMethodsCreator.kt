/*
 * Rebuilds MfaMethods from a parcel, using TwoFaAuthenticator's class loader for each entry.
 */
package app.auth.login

import android.os.Parcel
import android.os.Parcelable
import com.ui.unifi.core.sso.models.TwoFaAuthenticator
import mfa.MfaMethods

/**
 * Reads [MfaMethods] back in the order MfaMethods.writeToParcel writes them: primary, count,
 * methods, selected.
 */
class MfaMethodsCreator(private val kind: Int) : Parcelable.Creator<MfaMethods> {
    override fun createFromParcel(parcel: Parcel): MfaMethods {
        val loader = TwoFaAuthenticator::class.java.classLoader
        // The primary must be present, since a null throws here; only the selected method, read
        // last, may be null.
        val primary = parcel.readParcelable<TwoFaAuthenticator>(loader)!!
        val methods = LinkedHashSet<TwoFaAuthenticator>()
        // The count comes first; the LinkedHashSet keeps the written order and drops duplicates.
        repeat(parcel.readInt()) { methods.add(parcel.readParcelable(loader)!!) }
        return MfaMethods(primary, methods, parcel.readParcelable(loader))
    }

    override fun newArray(size: Int): Array<MfaMethods?> = arrayOfNulls(size)
}
