/*
 * Names the shape kinds, each paired with a string value.
 */
package com.ui.unifi.play.ucore.data

enum class RawShapeType(val value: String) {
    Image("image"),
    Video("video"),
    Playlist("playlist"),
    Audio("audio"),
    Unknown(""),
}
