/*
 * Holds the argument key names for navigation routes; getRoutingPath fills a "{key}" placeholder
 * only when its name equals a serialized Screen property, as "deviceId" and "deviceName" do for
 * Screen.DeviceRename.
 */
package com.ui.unifi.play.navigation

object NavigationParameter {
    const val PARAM_SPACE_NAME = "spaceName"
    const val PARAM_DEVICE_ID = "deviceId"
    const val PARAM_DEVICE_NAME = "deviceName"
    const val PARAM_DEVICE_CONFIG = "deviceConfig"
    const val PARAM_DEVICE_CATEGORY = "deviceCategory"
    const val PARAM_QUIET_WIND_DOWN = "quietWindDown"
    const val PARAM_SELECTED_OPTION = "selectedOption"
    const val PARAM_ALARM_DURATION = "alarmDuration"
    const val PARAM_ALARM_NAME = "alarmName"
    /**
     * If the matching Screen property is a List, getRoutingPath inserts it comma-joined without
     * brackets, so ["a", "b"] becomes "a,b".
     */
    const val PARAM_ALARM_REPEAT_ARRAY = "alarmRepeats"
    /**
     * The key is "consoleId", not "selectConsole", so routes must use that spelling.
     */
    const val PARAM_SELECT_CONSOLE = "consoleId"
    /**
     * Matches the "source" property that Screen_AudioSourceJsonAdapter reads and writes.
     */
    const val PARAM_SELECT_AUDIO_SOURCE = "source"
    const val PARAM_SOUND = "sound"
    const val PARAM_EQUALIZER = "equalizer"
    const val PARAM_IS_GROUP_PLAY = "isGroupPlay"
    const val PARAM_STREAMING_DEVICE_ID = "streamingDeviceId"
    const val PARAM_DEVICE_ID_ARRAY = "deviceIds"
    const val PARAM_GROUP_NAME = "groupName"
    const val PARAM_GROUP_TYPE = "groupType"
    const val PARAM_GROUP_ID = "groupId"
    const val PARAM_GROUP_DELETE = "groupDelete"
    const val PARAM_STREAMER_ID = "streamerId"
    const val PARAM_STREAMER_NAME = "streamerName"
    const val PARAM_INITIAL_STATUS = "initialStatus"
    const val PARAM_MODE_NAME = "modeName"
    const val PARAM_MODE_TYPE = "modeType"
    const val PARAM_ID = "id"
    const val PARAM_STANDALONE_WIFI_SSID = "ssid"
    const val PARAM_STANDALONE_WIFI_PASSWORD = "password"
    const val PARAM_STANDALONE_WIFI_STRENGTH = "strength"
}
