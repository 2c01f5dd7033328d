package com.ui.unifi.play.ucore.data

import android.os.Parcelable

/**
 * Modes must be Parcelable; each exposes an index and a name.
 */
interface IMode : Parcelable {
    val index: Int
    /**
     * The name of mode
     */
    val modeName: String

    val isExperimental: Boolean
}
