/*
 * Lists the four rotations, each with the string value it carries.
 */
package com.ui.unifi.play.ucore.data

enum class RawRotation(val value: String) {
    LANDSCAPE_PRIMARY("landscapePrim"),
    PORTRAIT_PRIMARY("portraitPrim"),
    LANDSCAPE_SECONDARY("landscapeSec"),
    PORTRAIT_SECONDARY("portraitSec"),
}
