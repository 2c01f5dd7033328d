package com.ui.unifi.play.model.repository.console

/**
 * 设置音乐控制指令
 *
 * @param id 设备ID
 * @param action 进行的动作
 */
internal fun StandaloneDeviceRepository.setMusicControlCommand2(id: String, action: String) {
    // The action string is sent as given, with no check or mapping done here.
    mqttManager.controlDevice(id, action = "set_player") {
        this["action"] = action
    }
}
