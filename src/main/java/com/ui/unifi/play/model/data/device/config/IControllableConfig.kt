package com.ui.unifi.play.model.data.device.config

/**
 * 控制配置接口
 */
internal interface IControllableConfig {
    /**
     * Device defaults this to false, and subclasses may override it.
     */
    val isControllable: Boolean
}
