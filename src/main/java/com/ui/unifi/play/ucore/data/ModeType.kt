package com.ui.unifi.play.ucore.data

/**
 * The constants carry no associated values.
 */
enum class ModeType {
    DISPLAY_MODE,
    EV_STATION_MODE,
    FALLBACK_SECURITY,
    UC_CONTROL_DISPLAY_MODE
}
