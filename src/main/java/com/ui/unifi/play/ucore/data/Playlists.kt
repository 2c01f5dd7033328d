/*
 * Holds a maximum file size in megabytes, zero when not given.
 */
package com.ui.unifi.play.ucore.data

data class Playlists(
	val maxFileSizeMB: Long = 0
)
