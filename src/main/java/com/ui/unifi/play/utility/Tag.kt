/*
 * Holds the identifiers used as UI test tags. It has a closed set of fixed Tag objects, each
 * carrying a string id, plus Custom tags built at runtime. The companion constants are plain
 * strings, not Tag instances. To pass one where a Tag is needed, wrap it with custom(postfix =
 * ...).
 */
package com.ui.unifi.play.utility

sealed class Tag(
    val id: String
) {
    /**
     * Builds a custom tag: an optional lower-cased `prefix_` followed by [postfix], or this tag's id when no postfix is given.
     */
    fun custom(prefix: String? = null, postfix: String? = null): Tag {
        // Examples: List.custom("Main") gives Custom("main_list"), and List.custom(null, "x")
        // gives Custom("x"). A blank prefix such as " " is dropped. Only the prefix is
        // lower-cased, and a given postfix replaces this tag's id entirely.
        val prefixPart = if (!prefix.isNullOrBlank()) "${prefix.lowercase()}_" else ""
        return Custom(prefixPart + (postfix ?: id))
    }

    /**
     * Because this is a data class, two Custom tags with the same id compare equal.
     */
    data class Custom(val newId: String) : Tag(newId)

    object Page : Tag("page")
    object List : Tag("list")
    object Dialog : Tag("dialog")
    object TopAppBar : Tag("top_app_bar")
    object BottomTab : Tag("bottom_tab")
    object Row : Tag("row")
    object Card : Tag("card")
    object Tooltip : Tag("tooltip")
    object Tab : Tag("tab")

    companion object {
        const val PASSWORD = "password"
        const val MEDIA_CONTENT = "media_content"
        const val EMPTY_CONTENT = "empty_content"

        const val GROUP_EMPTY = "group_empty"
        const val DEVICE_NAME = "edit_device_name"
        const val SPACE_NAME = "edit_space_name"
        const val GROUP_ADD_NAME = "group_add_name"
        const val TOP_TAB = "top_tab"
        const val BOTTOM_TAB = "bottom_tab"
        const val BOTTOM_TAB_SETTING = "bottom_tab_setting"
        const val BOTTOM_TAB_NOW_PLAYING = "bottom_tab_now_playing"
        const val ALL_CONSOLES_LIST = "all_consoles_list"
        const val DEVICE_OVERVIEW_VOLUME = "device_overview_volume"
        const val DEVICE_OVERVIEW_MUSIC_CONTROL = "device_overview_music_control"
        const val DEVICE_OVERVIEW_ADOPT = "device_overview_adopt"
        const val DEVICE_OVERVIEW_OVERHEAT = "device_overview_overheat"
        const val OVERVIEW_AUDIO_PROFILE = "overview_audio_profile"
        const val OVERVIEW_AUDIO_EQUALIZER = "overview_audio_equalizer"
        const val ALARM_LIST = "alarm_list"

        const val GROUP_ADD_DEVICES_BUTTON = "group_add_devices_button"
        const val GROUP_ADD_DEVICES_LIST = "group_add_devices_list"
        const val GROUP_EDIT_DEVICES_LIST = "group_edit_devices_list"
        const val GROUP_VIEW_DEVICES_LIST = "group_view_devices_list"

        const val DEVICE_SETTINGS_NAME = "device_settings_name"

        const val SNAPSHOT = "snapshot"

        const val FETCH_CONSOLE = "fetch_console"
    }
}
