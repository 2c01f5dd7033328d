package com.ui.unifi.play.model.repository.console

/**
 * 设置屏幕亮度
 * @param deviceId 设备ID
 * @param brightness 屏幕亮度
 * @param syncInfo 是否同步设备信息
 */
internal fun StandaloneDeviceRepository.setScreenBrightness2(deviceId: String, brightness: Int, syncInfo: Boolean) {
    // Brightness goes out unchanged; no range clamping happens on this side.
    mqttManager.controlDevice(deviceId, action = "set_screen_brightness") {
        this["value"] = brightness
        this["info_sync"] = syncInfo
    }
}
