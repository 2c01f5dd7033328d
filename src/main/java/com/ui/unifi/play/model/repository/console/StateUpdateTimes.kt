package com.ui.unifi.play.model.repository.console

/**
 * When each device was last seen starting a firmware update (epoch milliseconds, by device id),
 * as the update-progress store keeps it.
 */
data class StateUpdateTimes(val startedAt: Map<String, Long>)
