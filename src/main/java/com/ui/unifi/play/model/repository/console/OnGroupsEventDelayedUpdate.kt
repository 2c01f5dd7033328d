/*
 * Waits one second, then updates outdated amp devices with our group data.
 */
package com.ui.unifi.play.model.repository.console

import kotlinx.coroutines.delay

internal suspend fun StandaloneDeviceRepository.onGroupsEventDelayedUpdate(ourTimestamp: Long) {
    delay(1000)
    updateOutdatedAmpDevicesWithOurGroupData(ourTimestamp)
}
