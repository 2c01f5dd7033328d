/*
 * Lists the control display modes, each pairing a numeric index with the string name used in data.
 * getMode turns such a string into a constant. Parcelling stores the Kotlin constant name instead,
 * so the two lookups use different keys. An unmatched string yields null and is logged rather than
 * mapped to UNKNOWN.
 */
package com.ui.unifi.play.ucore.data

import logging.AppLogger

import android.os.Parcel
import android.os.Parcelable

enum class UCControlDisplayMode(
    override val index: Int,
    override val modeName: String,
    override val isExperimental: Boolean = false
): IMode {
    ALWAYS_ON(0, "always"),
    MOTION_ACTIVATED(1, "motion"),
    TOUCH_TO_AWAKE(2, "touch"),
    MIXED(3, "mixed"),
    /**
     * getMode returns UNKNOWN only for the exact, case-sensitive string "Unknown".
     */
    UNKNOWN(4, "Unknown");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant name, such as "MOTION_ACTIVATED", not modeName "motion".
        dest.writeString(name)
    }


    companion object {
        fun getMode(mode: String): UCControlDisplayMode? {
            // Linear search over all constants. For example, "touch" gives TOUCH_TO_AWAKE, while
            // "Touch" gives null.
            val found = values().find { it.modeName == mode }

            found ?: AppLogger.log("Unhandled mode: $mode, please add it.")
            return found
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UCControlDisplayMode> =
            object : Parcelable.Creator<UCControlDisplayMode> {

                override fun createFromParcel(parcel: Parcel): UCControlDisplayMode {
                    // valueOf throws IllegalArgumentException if the stored name matches no
                    // constant.
                    return UCControlDisplayMode.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<out UCControlDisplayMode?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
