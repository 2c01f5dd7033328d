/*
 * Room entity for console status; unless an id is passed, every instance shares one primary key.
 */
package com.ui.unifi.play.ucore.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SystemStatus(
    @PrimaryKey
    val id: String = "primary_key",
    val state: SystemState,
    val networkState: ConsoleNetworkState = ConsoleNetworkState.DISCONNECTED
)
