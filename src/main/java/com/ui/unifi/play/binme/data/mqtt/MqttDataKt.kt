/*
 * Holds the string constants for MQTT message header types, action names, group JSON keys and
 * status names, plus extension functions that convert groups and group devices between the ucore
 * models and the MQTT models. Group.asMqttGroup builds each device through
 * GroupDevice.asMqttGroupDevice, and MqttGroupDevice.asExternal goes the other way back to a
 * GroupDevice. None of the functions keep state; each one maps its input straight to a new object.
 */
package com.ui.unifi.play.binme.data.mqtt

import app.keys.formatMacAddress
import app.navigation.GroupDevice
import com.ui.unifi.play.ucore.data.Group

/**
 * An empty JSON object, for messages that carry no payload fields.
 */
const val MQTT_BODY_EMPTY = "{}"

/**
 * Header type values that tell requests, responses and events apart.
 */
const val MQTT_HEADER_TYPE_REQUEST = "request"
const val MQTT_HEADER_TYPE_RESPONSE = "response"
const val MQTT_HEADER_TYPE_EVENT = "event"

const val MQTT_ACTION_GET_GROUP = "groups"
const val MQTT_ACTION_EXTRA_INFO = "extra_info"
const val MQTT_ACTION_SET_PLAYER = "set_player"
const val MQTT_ACTION_SET_PLAYER_PLAY = "play"
const val MQTT_ACTION_SET_PLAYER_PAUSE = "pause"
const val MQTT_ACTION_SET_PLAYER_PREVIOUS = "prev"
const val MQTT_ACTION_SET_PLAYER_NEXT = "next"
const val MQTT_ACTION_STOP = "stop"
const val MQTT_ACTION_LOCATE = "locate"
const val MQTT_ACTION_METADATA = "metadata"

const val MQTT_ACTION_SET_INFO = "set_info"
const val MQTT_ACTION_SET_AUDIO_SRC = "set_audio_src"
const val MQTT_ACTION_RESTART = "reboot"

const val MQTT_ACTION_GET_EQUALIZER = "equalizer"
const val MQTT_ACTION_INFO = "info"
const val MQTT_ACTION_DELETE = "del"
const val MQTT_ACTION_ADD = "add"
const val MQTT_ACTION_MODIFY = "mod"
const val MQTT_ACTION_SET_SOUND_TEST = "set_sound_test"

const val MQTT_ACTION_SET_CHANNELS = "set_channels"
const val MQTT_ACTION_SET_SUB_AUDIO = "set_sub_audio"
const val MQTT_ACTION_SET_GROUPS = "set_groups"
const val MQTT_ACTION_SET_VOLUME = "set_volume"
const val MQTT_ACTION_PAIR_SOUNDTRACK = "set_pair_soundtrack"
const val MQTT_ACTION_SET_VOLUME_LIMIT = "set_vol_limit"
const val MQTT_ACTION_SET_BALANCE = "set_balance"
const val MQTT_ACTION_SET_STACKING = "set_stacking"
const val MQTT_ACTION_SET_QUIET_HOURS = "set_quiet_hour"
const val MQTT_ACTION_SET_SCREEN_BRIGHTNESS = "set_screen_brightness"
const val MQTT_ACTION_SET_LED_COLOR = "set_color"
const val MQTT_ACTION_SET_LED_BRIGHTNESS = "set_led_brightness"
const val MQTT_ACTION_SET_LOUDNESS = "set_loudness"
const val MQTT_ACTION_SET_SYNCHRONIZE_DEVICES = "set_sync_devices"
const val MQTT_ACTION_SET_PERSISTENT_DASHBOARD = "set_persistent_dashboard"
const val MQTT_ACTION_SET_EQUALIZER = "set_equalizer"
const val MQTT_ACTION_SET_EQUALIZER_ENABLE = "set_eq_enable"
const val MQTT_ACTION_SET_ALARM = "set_alarm"
const val MQTT_ACTION_SET_PLAYLIST = "set_playlist"
const val MQTT_ACTION_ADMIN_LOCK = "admin_lock"
const val MQTT_ACTION_SET_AP = "set_ap"

/**
 * JSON keys for group and device fields.
 */
const val MQTT_GROUP_KEY_GROUP_ID = "group_id"
const val MQTT_GROUP_KEY_NAME = "name"
const val MQTT_GROUP_KEY_DEVICE_COUNT = "dev_count"
const val MQTT_GROUP_KEY_DEVICE_INFO = "dev_info"
const val MQTT_GROUP_KEY_TYPE = "type"
const val MQTT_GROUP_KEY_MAC = "mac"
const val MQTT_GROUP_KEY_IP = "ip"
const val MQTT_GROUP_KEY_HOST = "host"
const val MQTT_GROUP_KEY_MULTICAST_IP = "multicast_ip"
const val MQTT_GROUP_KEY_MULTICAST_PORT = "multicast_port"

const val MQTT_STATUS_ONLINE = "online"
/**
 * Several status names reuse the action strings, so a status and its matching action compare
 * equal. A `when` over these values takes the first branch that matches a shared string.
 */
const val MQTT_STATUS_GROUPS = MQTT_ACTION_GET_GROUP
const val MQTT_STATUS_EXTRA_INFO = MQTT_ACTION_EXTRA_INFO
const val MQTT_STATUS_INFO = MQTT_ACTION_INFO
const val MQTT_STATUS_METADATA = "metadata"
const val MQTT_STATUS_EQUALIZER = MQTT_ACTION_GET_EQUALIZER
const val MQTT_STATUS_ALARMS = "alarms"
const val MQTT_STATUS_AP_SCAN_RESULT = "ap_scan_result"
const val MQTT_STATUS_APP_MIN_VERSION = "minimum_app_version"
const val MQTT_STATUS_QUIET_HOURS = "quiet_hours"
const val MQTT_STATUS_SUB_AUDIO = "sub_audio"

/**
 * Holds the same string as MQTT_STATUS_ALARMS, and MQTT_ACTION_APP_MIN_VERSION and
 * MQTT_ACTION_QUIET_HOURS below likewise equal their status twins, so these values cannot be told
 * apart at runtime.
 */
const val MQTT_ACTION_ALARMS = "alarms"
const val MQTT_ACTION_TEST_ALARM = "alarm_test"

const val MQTT_ALARM_KEY_ALARM_ID = "alarm_id"
const val MQTT_ACTION_APP_MIN_VERSION = "minimum_app_version"
const val MQTT_ACTION_QUIET_HOURS = "quiet_hours"

const val MQTT_ACTION_AP_LIST = "ap_list"

const val MQTT_ACTION_FORCE_UPDATE = "force_update"
const val MQTT_ACTION_CHECK_UPDATE = "check_update"
const val MQTT_ACTION_UPGRADE = "user_fw_upgrade"

const val MQTT_STATUS_SUPPORT_FILE = "support_file"
const val MQTT_ACTION_SUPPORT_FILE = "support_file"
const val MQTT_ACTION_FACTORY_RESET = "factory_reset"

const val MQTT_ACTION_SUB_AUDIO = "sub_audio"

const val MQTT_STATUS_VERIFY_ADMIN_PIN = "admin_lock"

/**
 * The first GroupDevice argument is the MAC run through formatMacAddress(false), while the third
 * keeps the raw mac. asMqttGroupDevice reads only the raw mac, so that first field does not
 * survive the round trip.
 */
fun MqttGroupDevice.asExternal(): GroupDevice =
    GroupDevice(this.mac.formatMacAddress(false), this.type, this.mac, this.name, this.ip, this.host)

/**
 * Keeps list order and size, and an empty list gives an empty list.
 */
fun List<Group>.asMqttGroups(): List<MqttGroup> =
    this.map { group -> group.asMqttGroup() }

/**
 * The device count is taken from devices.size, so it always matches the length of the device list
 * passed next. Devices are sorted by mac with compareValues, which orders strings lexically:
 * "24:…" comes before "b4:…". If mac can be null, null sorts first.
 */
fun Group.asMqttGroup(): MqttGroup =
    MqttGroup(
        this.id,
        this.name,
        this.index,
        this.devices.size,
        this.devices.map { it.asMqttGroupDevice() }
            .sortedWith { dev1, dev2 -> compareValues(dev1.mac, dev2.mac) },
        this.broadcastingMode.key
    )

/**
 * Copies the fields one to one, in the order of the MqttGroupDevice constructor.
 */
fun GroupDevice.asMqttGroupDevice(): MqttGroupDevice =
    MqttGroupDevice(
        this.type,
        this.mac,
        this.name,
        this.ip,
        this.host
    )
