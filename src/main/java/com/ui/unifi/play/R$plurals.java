package com.ui.unifi.play;

/**
 * Plural string IDs. Each is looked up together with a count so the right quantity form is chosen,
 * for example one minute versus several minutes.
 */
public final class R$plurals {
    public static final int alarm_settings_duration_value_minute = 2131755008;
    public static final int device_card_update_progress_min_remaining = 2131755009;
    public static final int discovery_dialog_title_new_device_found = 2131755010;
    public static final int discovery_dialog_title_reconnect_device = 2131755011;
    public static final int edit_section_title_selected_num = 2131755012;
    public static final int group_item_device_count = 2131755015;
    public static final int main_page_notif_device_updates_available = 2131755016;
    /**
     * The _annotation entries are separate resources from their main messages and are looked up on
     * their own.
     */
    public static final int main_page_notif_device_updates_available_annotation = 2131755017;
    public static final int main_page_notif_devices_need_reconnecting = 2131755018;
    public static final int main_page_notif_devices_need_reconnecting_annotation = 2131755019;
    public static final int main_page_notif_new_devices_annotation = 2131755020;
    public static final int main_page_notif_new_devices_found = 2131755021;
    public static final int quiet_setting_wind_down_minute = 2131755023;
    public static final int setup_devices_detected_title = 2131755024;

    private R$plurals() {
    }
}
