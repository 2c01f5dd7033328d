/*
 * Declares whether a device is controllable; the base Device returns false.
 */
package com.ui.unifi.play.model.data.device.config

/**
 * 控制配置接口
 */
interface IControllableConfig {
    fun isControllable(): Boolean
}
