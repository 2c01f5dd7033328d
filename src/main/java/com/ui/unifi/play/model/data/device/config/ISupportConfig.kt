/*
 * Reports whether a device is supported; the base Device returns true.
 */
package com.ui.unifi.play.model.data.device.config

/**
 * Supported 行为配置接口，
 */
interface ISupportConfig {
    fun isSupported(): Boolean
}
