@file:JvmName("RawRotationKt")

package com.ui.unifi.play.ucore.data

fun RawRotation?.toDomain() = when (this) {
    RawRotation.LANDSCAPE_PRIMARY -> Rotation.LANDSCAPE
    RawRotation.PORTRAIT_PRIMARY -> Rotation.PORTRAIT
    RawRotation.LANDSCAPE_SECONDARY -> Rotation.LANDSCAPE_FLIPPED
    RawRotation.PORTRAIT_SECONDARY -> Rotation.PORTRAIT_FLIPPED
    // A null RawRotation maps to Rotation.UNKNOWN instead of throwing.
    null -> Rotation.UNKNOWN
}
