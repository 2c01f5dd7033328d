/*
 * Holds the reported fields; a null reported value makes the derived device count as disconnected.
 */
package com.ui.unifi.core.base.net.models.devices

import kotlinx.serialization.Serializable

@Serializable
data class LegacyDeviceState(val reported: LegacyDeviceReported?)
