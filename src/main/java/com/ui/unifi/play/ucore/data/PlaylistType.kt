/*
 * Two playlist item kinds, mapped to JSON by constant name.
 */
package com.ui.unifi.play.ucore.data

enum class PlaylistType {
	MEDIA,
	PLAYLIST
}
