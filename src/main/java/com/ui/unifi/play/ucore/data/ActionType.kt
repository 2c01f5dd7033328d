/*
 * Maps action strings to enum constants, with each constant keeping its exact string in typeName.
 * getType turns a string back into its constant by exact, case-sensitive comparison, and logs the
 * string and falls back to ACTION_UNKNOWN when nothing matches.
 */
package com.ui.unifi.play.ucore.data

import logging.AppLogger

/**
 * typeName is the text getType matches, so changing one breaks lookups of that string. It does not
 * always follow the constant name: ACTION_SET_UC_CONTROL_DISPLAY_MODE uses "set_display_mode".
 */
enum class ActionType(val typeName: String) {
    ACTION_ON("on"),
    ACTION_OFF("off"),
    ACTION_LOCATE("locate"),
    ACTION_START_LOCATING("start_locating"),
    ACTION_STOP_LOCATING("stop_locating"),
    ACTION_REBOOT("reboot"),
    /**
     * This value has a space, not an underscore, so getType("fw_update") gets no match and returns
     * ACTION_UNKNOWN.
     */
    ACTION_FW_UPDATE("fw update"),
    ACTION_DIMMING("dimming"),
    ACTION_COLOR("color"),
    ACTION_COLOR_TEMPERATURE("color_temperature"),
    ACTION_BLE_ON("ble_on"),
    ACTION_BLE_OFF("ble_off"),
    ACTION_SWITCH("switch"),
    ACTION_STOP("stop"),
    ACTION_PLAY("play"),
    ACTION_DISPLAY_ON("display_on"),
    ACTION_DISPLAY_OFF("display_off"),
    ACTION_BRIGHTNESS("brightness"),
    ACTION_ENABLE_AUTO_ROTATE("enable_auto_rotate"),
    ACTION_VOLUME("volume"),
    ACTION_ENABLE_SLEEP("enable_sleep"),
    ACTION_DISABLE_SLEEP("disable_sleep"),
    ACTION_ENABLE_MEMORIZE_PLAYLIST("enable_memorize_playlist"),
    ACTION_DISABLE_MEMORIZE_PLAYLIST("disable_memorize_playlist"),
    ACTION_DISABLE_AUTO_ROTATE("disable_auto_rotate"),
    ACTION_ENABLE_AUTO_RELOAD("enable_auto_reload"),
    ACTION_DISABLE_AUTO_RELOAD("disable_auto_reload"),
    ACTION_LOAD_WEBSITE("load_website"),
    ACTION_REFRESH_WEBSITE("refresh_website"),
    ACTION_ROTATE("rotate"),
    ACTION_POWER_CYCLE("power_cycle"),
    ACTION_SWITCH_EV_STATION_MODE("switch_ev_station_mode"),
    ACTION_UPGRADE_MODE("upgrade_mode"),
    ACTION_ENABLE_STATUS_LIGHT("enable_status_light"),
    ACTION_DISABLE_STATUS_LIGHT("disable_status_light"),
    ACTION_LAUNCH_APP("launch_app"),
    ACTION_STOP_APP("stop_app"),
    ACTION_SET_MAX_OUTPUT_AMP("set_max_output_amp"),
    ACTION_SET_BREAKER_AMP("set_breaker_amp"),
    ACTION_ENABLE_AUTO_BRIGHTNESS("enable_auto_brightness"),
    ACTION_DISABLE_AUTO_BRIGHTNESS("disable_auto_brightness"),
    ACTION_SET_UC_CONTROL_DISPLAY_MODE("set_display_mode"),
    ACTION_SET_DISPLAY_LABEL("set_display_label"),
    /**
     * Only "power_stats" resolves to this constant, not a string built from its name.
     */
    ACTION_SET_EV_STATION_POWER_STATS_ENABLE("power_stats"),
    ACTION_CEC_AUTO_ON("cec_auto_on"),
    ACTION_PLAY_LAYOUT("play_layout"),
    ACTION_SET_FALLBACK_SECURITY("set_fallback_security"),
    ACTION_SIGNAGE_SCREEN_FIT("signage_screen_fit"),
    ACTION_SIGNAGE_IDLE_TIME("signage_idle_time"),
    ACTION_SOURCE("source"),
    /**
     * This is getType's fallback. Its own typeName "unknown" also resolves to it directly, without
     * logging.
     */
    ACTION_UNKNOWN("unknown");

    companion object {

        fun getType(target: String): ActionType {
            // find returns the first constant in declaration order whose typeName equals target.
            // The typeNames are all distinct, so at most one matches.
            var actionType = values().find { it.typeName == target }
            if (actionType == null) {
                // This is logged on every miss, so a repeated unknown string is logged each time.
                AppLogger.log("Unhandled typeName: $target, please add it to ActionType")
                actionType = ACTION_UNKNOWN
            }
            return actionType
        }
    }
}
