/*
 * Carries two sets of AppPermission values and moves them through an Android Parcel by hand.
 * writeToParcel writes each set as a count followed by each element's own parcel form, allowed
 * first and then blocked. CREATOR reads them back in that same order, so any change to one side
 * must be made to the other.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcel
import android.os.Parcelable

data class AppPermissions(
    val allowed: Set<AppPermission> = emptySet(),
    val blocked: Set<AppPermission> = emptySet(),
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppPermissions> {
            override fun createFromParcel(parcel: Parcel): AppPermissions {
                return AppPermissions(
                    allowed = mutableListOf<AppPermission>().apply {
                        // This count must be the allowed.size written first. Each pass hands the
                        // same parcel to AppPermission.CREATOR, which consumes one element and
                        // leaves the position at the next.
                        repeat(parcel.readInt()) {
                            add(
                                AppPermission.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    }.toMutableSet(),
                    blocked = mutableListOf<AppPermission>().apply {
                        repeat(parcel.readInt()) {
                            add(AppPermission.CREATOR.createFromParcel(parcel))
                        }
                    }.toMutableSet(),
                )
            }

            override fun newArray(size: Int): Array<AppPermissions?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(allowed.size)
        allowed.forEach { it.writeToParcel(dest, flags) }

        // The blocked count follows the last allowed element. For example, two allowed and none
        // blocked writes 2, the two elements, then 0.
        dest.writeInt(blocked.size)
        dest.also { blocked.forEach { b -> b.writeToParcel(it, flags) } }
    }
}
