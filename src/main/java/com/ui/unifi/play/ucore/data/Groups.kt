/*
 * Holds group and location maximums and a logo size in megabytes, all defaulting to zero.
 */
package com.ui.unifi.play.ucore.data

data class Groups(val maxGroup: Int = 0, val maxLocation: Int = 0,
                  val logoMaxFileSizeMB: Long = 0)
