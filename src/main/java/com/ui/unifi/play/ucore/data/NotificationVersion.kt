/*
 * Holds a named version string for a platform, with id marked as the Room primary key.
 */
package com.ui.unifi.play.ucore.data

import androidx.room.PrimaryKey

data class NotificationVersion(
    @PrimaryKey val id: String,
    val name: String,
    val platform: String,
    val version: String
)
