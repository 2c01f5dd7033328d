/*
 * Holds two size limits in megabytes, both defaulting to zero.
 */
package com.ui.unifi.play.ucore.data

data class AssetsConfig(
    val maxSizeMB: Long = 0,
    val maxTotalSizeMB: Long = 0,
)
