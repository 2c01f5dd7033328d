/*
 * Replaces one device's stored quiet entries with the event's: the old and incoming entries are
 * deleted, then the incoming ones are upserted.
 */
package device.sync

import com.ui.unifi.play.utility.MqttStatusEvent

internal suspend fun DeviceRepository2.quietsUpdate(event: MqttStatusEvent.Quiets) {
    val originQuiet = quietRepository.quietDao.getQuiets().filter { it.deviceId == event.deviceId }
    val refreshQuiet = event.body.map { it.asEntity(event.deviceId) }
    val destructiveList = originQuiet + refreshQuiet.toSet()
    quietRepository.quietDao.deleteQuiets(destructiveList.toTypedArray())
    quietRepository.quietDao.upsertQuiets(refreshQuiet)
}
