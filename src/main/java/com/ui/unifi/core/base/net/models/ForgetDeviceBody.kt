/*
 * Serializable body model that holds only a deviceId string, encoded and decoded by
 * kotlinx.serialization.
 */
package com.ui.unifi.core.base.net.models

import kotlinx.serialization.Serializable

@Serializable
data class ForgetDeviceBody(val deviceId : String)
