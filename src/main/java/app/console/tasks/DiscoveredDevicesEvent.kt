package app.console.tasks

import com.ui.unifi.play.model.data.device.Device

/** Event on MainActivityViewModel.uiEvents: new devices were discovered and may be prompted. */
data class DiscoveredDevicesEvent(val devices: List<Device>)
