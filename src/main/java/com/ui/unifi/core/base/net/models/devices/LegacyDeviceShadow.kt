/*
 * Nullable state wrapper; when it is missing, the derived device name and firmware become null.
 */
package com.ui.unifi.core.base.net.models.devices

import kotlinx.serialization.Serializable

@Serializable
data class LegacyDeviceShadow(val state: LegacyDeviceState?)
