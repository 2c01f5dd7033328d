/*
 * Parcelable display sub-modes, each carrying a string value; MIXED and Unknown share the same
 * value.
 */
package com.ui.unifi.play.ucore.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class DisplaySubMode(val value: String) : Parcelable {
    Layout("layout"),
    Playlist("playlist"),
    MIXED(""),
    Unknown(""),
    ;
}
