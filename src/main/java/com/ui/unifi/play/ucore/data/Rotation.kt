/*
 * Lists screen orientations and maps each single orientation to a primary or secondary RawRotation
 * value.
 */
package com.ui.unifi.play.ucore.data

enum class Rotation {
    LANDSCAPE,
    PORTRAIT,
    LANDSCAPE_FLIPPED,
    PORTRAIT_FLIPPED,
    MIXED,
    UNKNOWN;
}

/**
 * The result is nullable: MIXED and UNKNOWN fall to else and give null.
 */
fun Rotation.toData() = when(this) {
    Rotation.LANDSCAPE -> RawRotation.LANDSCAPE_PRIMARY
    Rotation.LANDSCAPE_FLIPPED -> RawRotation.LANDSCAPE_SECONDARY
    Rotation.PORTRAIT -> RawRotation.PORTRAIT_PRIMARY
    Rotation.PORTRAIT_FLIPPED -> RawRotation.PORTRAIT_SECONDARY
    else -> null
}
