/*
 * Unpacks a groups status event into its device id and body and hands both to the repository.
 */
package com.ui.unifi.play.model.repository.console

import com.ui.unifi.play.utility.MqttStatusEvent

class GroupsEventHandler(private val repository: StandaloneDeviceRepository) {

    suspend operator fun invoke(groups: MqttStatusEvent.Groups) {
        val (deviceId, body) = groups
        repository.onGroupsEvent(deviceId, body)
    }
}
