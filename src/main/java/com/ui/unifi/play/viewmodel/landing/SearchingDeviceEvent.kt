package com.ui.unifi.play.viewmodel.landing

/** One-off events of the device search screen. */
sealed class SearchingDeviceEvent {
    /** Bluetooth is off (or missing): the screen asks to turn it on. */
    data object RequireBluetoothOn : SearchingDeviceEvent()
}
