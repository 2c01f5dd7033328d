/*
 * Generated string resource IDs for the core UI's localized text: accessibility descriptions,
 * console widget labels, day names, search, notification and theme switcher labels.
 */
package com.ui.core.ui.localization;

public final class R$string {
    /**
     * Its ID sits outside the consecutive range used by every entry below.
     */
    public static final int beta_badge_title = 0x7f120075;
    /**
     * Spoken descriptions for the back, close and password visibility controls.
     */
    public static final int ui_core_cnt_desc_back = 0x7f120406;
    public static final int ui_core_cnt_desc_close = 0x7f120407;
    public static final int ui_core_cnt_desc_password_hide = 0x7f120408;
    public static final int ui_core_cnt_desc_password_reveal = 0x7f120409;
    public static final int ui_core_console_widget_at_risk = 0x7f12040a;
    public static final int ui_core_console_widget_camera_capacity = 0x7f12040b;
    public static final int ui_core_console_widget_none = 0x7f12040c;
    public static final int ui_core_console_widget_replace = 0x7f12040d;
    public static final int ui_core_console_widget_storage_overview = 0x7f12040e;
    /**
     * Full day names for the date picker. They are listed alphabetically, so ID order does not
     * follow week order.
     */
    public static final int ui_core_datepicker_friday = 0x7f12040f;
    public static final int ui_core_datepicker_monday = 0x7f120410;
    public static final int ui_core_datepicker_saturday = 0x7f120411;
    public static final int ui_core_datepicker_sunday = 0x7f120412;
    public static final int ui_core_datepicker_thursday = 0x7f120413;
    public static final int ui_core_datepicker_tuesday = 0x7f120414;
    public static final int ui_core_datepicker_wednesday = 0x7f120415;
    /**
     * Extra-short weekday labels, ordered alphabetically in the same way.
     */
    public static final int ui_core_days_friday_extra_short = 0x7f120416;
    public static final int ui_core_days_monday_extra_short = 0x7f120417;
    public static final int ui_core_days_saturday_extra_short = 0x7f120418;
    public static final int ui_core_days_sunday_extra_short = 0x7f120419;
    public static final int ui_core_days_thursday_extra_short = 0x7f12041a;
    public static final int ui_core_days_tuesday_extra_short = 0x7f12041b;
    public static final int ui_core_days_wednesday_extra_short = 0x7f12041c;
    public static final int ui_core_notifications_collapse = 0x7f12041d;
    public static final int ui_core_search = 0x7f12041e;
    public static final int ui_core_search_cancel = 0x7f12041f;
    /**
     * Labels for the three theme choices: dark, follow system and light.
     */
    public static final int ui_core_theme_switcher_dark_theme = 0x7f120420;
    public static final int ui_core_theme_switcher_follow_system_Theme = 0x7f120421;
    public static final int ui_core_theme_switcher_light_theme = 0x7f120422;

    /**
     * A private constructor, so the class is never instantiated.
     */
    private R$string() {
    }
}
