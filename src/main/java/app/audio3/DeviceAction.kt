package app.audio3

import signal.SignalStrength

/** What a tap in the device header asks for. */
enum class DeviceAction {
    ACTION_OPEN_WIFI_SETTINGS,
}

/** Fill of the header's signal bar: a third for each level, empty without a reading. */
val SignalStrength?.progress: Float
    get() = when (this) {
        SignalStrength.EXCELLENT -> 1f
        SignalStrength.GOOD -> 2f / 3f
        SignalStrength.POOR -> 1f / 3f
        else -> 0f
    }
