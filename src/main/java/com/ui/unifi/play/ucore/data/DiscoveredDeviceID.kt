/*
 * Room table whose rows hold only a string id, which is the primary key, so each id is stored at
 * most once.
 */
package com.ui.unifi.play.ucore.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DiscoveredDeviceID(
    @PrimaryKey val id: String
)
