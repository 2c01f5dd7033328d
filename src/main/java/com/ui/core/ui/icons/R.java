package com.ui.core.ui.icons;

public final class R {
    /**
     * Holds the integer IDs of drawable resources. The values are picked up by resource-loading calls
     * such as Resources.getDrawable or ContextCompat.getDrawable. Every field is a static final int
     * set to a literal, so it is a compile-time constant. Java copies such constants into each class
     * that reads them, which means a changed value here reaches a caller only when that caller is
     * recompiled too. Treat every number here as valid only for the build it came with. Keep the
     * resource name, not the number, when an icon choice must outlive the build.
     */
    public static final class drawable {
        /**
         * The IDs follow the Android layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry
         * index. For example, 2131230776 is 0x7F080038, which is package 0x7F, type 0x08 and entry 56.
         * The largest value here, 2131231729, is 0x7F0803F1, entry 1009. Every value shares the 0x7F08
         * prefix and stays below 2^31, so none is zero or negative. Zero is what a failed name lookup
         * such as getIdentifier returns, so zero can never be confused with any of these.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230776;

        public static final int abc_action_bar_item_background_material = 2131230777;

        public static final int abc_btn_borderless_material = 2131230778;

        public static final int abc_btn_check_material = 2131230779;

        public static final int abc_btn_check_material_anim = 2131230780;

        public static final int abc_btn_check_to_on_mtrl_000 = 2131230781;

        public static final int abc_btn_check_to_on_mtrl_015 = 2131230782;

        public static final int abc_btn_colored_material = 2131230783;

        public static final int abc_btn_default_mtrl_shape = 2131230784;

        public static final int abc_btn_radio_material = 2131230785;

        public static final int abc_btn_radio_material_anim = 2131230786;

        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230787;

        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230788;

        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230789;

        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230790;

        public static final int abc_cab_background_internal_bg = 2131230791;

        public static final int abc_cab_background_top_material = 2131230792;

        public static final int abc_cab_background_top_mtrl_alpha = 2131230793;

        public static final int abc_control_background_material = 2131230794;

        public static final int abc_dialog_material_background = 2131230795;

        public static final int abc_edit_text_material = 2131230796;

        public static final int abc_ic_ab_back_material = 2131230797;

        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230798;

        public static final int abc_ic_clear_material = 2131230799;

        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230800;

        public static final int abc_ic_go_search_api_material = 2131230801;

        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230802;

        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230803;

        public static final int abc_ic_menu_overflow_material = 2131230804;

        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230805;

        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230806;

        public static final int abc_ic_menu_share_mtrl_alpha = 2131230807;

        public static final int abc_ic_search_api_material = 2131230808;

        public static final int abc_ic_voice_search_api_material = 2131230809;

        public static final int abc_item_background_holo_dark = 2131230810;

        public static final int abc_item_background_holo_light = 2131230811;

        public static final int abc_list_divider_material = 2131230812;

        public static final int abc_list_divider_mtrl_alpha = 2131230813;

        public static final int abc_list_focused_holo = 2131230814;

        public static final int abc_list_longpressed_holo = 2131230815;

        public static final int abc_list_pressed_holo_dark = 2131230816;

        public static final int abc_list_pressed_holo_light = 2131230817;

        public static final int abc_list_selector_background_transition_holo_dark = 2131230818;

        public static final int abc_list_selector_background_transition_holo_light = 2131230819;

        public static final int abc_list_selector_disabled_holo_dark = 2131230820;

        public static final int abc_list_selector_disabled_holo_light = 2131230821;

        public static final int abc_list_selector_holo_dark = 2131230822;

        public static final int abc_list_selector_holo_light = 2131230823;

        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230824;

        public static final int abc_popup_background_mtrl_mult = 2131230825;

        public static final int abc_ratingbar_indicator_material = 2131230826;

        public static final int abc_ratingbar_material = 2131230827;

        public static final int abc_ratingbar_small_material = 2131230828;

        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230829;

        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230830;

        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230831;

        public static final int abc_scrubber_primary_mtrl_alpha = 2131230832;

        public static final int abc_scrubber_track_mtrl_alpha = 2131230833;

        public static final int abc_seekbar_thumb_material = 2131230834;

        public static final int abc_seekbar_tick_mark_material = 2131230835;

        public static final int abc_seekbar_track_material = 2131230836;

        public static final int abc_spinner_mtrl_am_alpha = 2131230837;

        public static final int abc_spinner_textfield_background_material = 2131230838;

        public static final int abc_star_black_48dp = 2131230839;

        public static final int abc_star_half_black_48dp = 2131230840;

        public static final int abc_switch_thumb_material = 2131230841;

        public static final int abc_switch_track_mtrl_alpha = 2131230842;

        public static final int abc_tab_indicator_material = 2131230843;

        public static final int abc_tab_indicator_mtrl_alpha = 2131230844;

        public static final int abc_text_cursor_material = 2131230845;

        public static final int abc_text_select_handle_left_mtrl = 2131230846;

        public static final int abc_text_select_handle_middle_mtrl = 2131230847;

        public static final int abc_text_select_handle_right_mtrl = 2131230848;

        public static final int abc_textfield_activated_mtrl_alpha = 2131230849;

        public static final int abc_textfield_default_mtrl_alpha = 2131230850;

        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230851;

        public static final int abc_textfield_search_default_mtrl_alpha = 2131230852;

        public static final int abc_textfield_search_material = 2131230853;

        public static final int abc_vector_test = 2131230854;

        /**
         * The numbers are not consecutive. abc_vector_test is 2131230854 and the next value is
         * 2131230873, a jump of 19, and gaps like this recur through the list. Never derive one icon's
         * ID by adding an offset to another's. Do not assume that a range between two constants holds
         * only drawables listed here.
         */
        public static final int avd_hide_password = 2131230873;

        public static final int avd_show_password = 2131230874;

        public static final int btn_checkbox_checked_mtrl = 2131230883;

        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230884;

        public static final int btn_checkbox_unchecked_mtrl = 2131230885;

        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230886;

        public static final int btn_radio_off_mtrl = 2131230887;

        public static final int btn_radio_off_to_on_mtrl_animation = 2131230888;

        public static final int btn_radio_on_mtrl = 2131230889;

        public static final int btn_radio_on_to_off_mtrl_animation = 2131230890;

        public static final int design_fab_background = 2131230910;

        public static final int design_ic_visibility = 2131230911;

        public static final int design_ic_visibility_off = 2131230912;

        public static final int design_password_eye = 2131230913;

        public static final int design_snackbar_background = 2131230914;

        /**
         * IDs rise as the names go down the list in order, with gaps. Not every icon comes in all
         * three styles, filled, outlined and two_toned. ic_account_24 has only outlined and two_toned
         * constants, and ic_motion_24, ic_loop_24 and ic_scan_24 likewise have no _filled field. Code
         * that picks a style by building a name and looking it up must handle a missing match.
         */
        public static final int ic_account_24_outlined = 2131231000;

        public static final int ic_account_24_two_toned = 2131231001;

        public static final int ic_activity_24_filled = 2131231004;

        public static final int ic_activity_24_outlined = 2131231005;

        public static final int ic_add_layouts_24_filled = 2131231008;

        public static final int ic_add_layouts_24_outlined = 2131231009;

        public static final int ic_add_layouts_24_two_toned = 2131231010;

        public static final int ic_add_playlist_24_filled = 2131231011;

        public static final int ic_add_playlist_24_outlined = 2131231012;

        public static final int ic_add_playlist_24_two_toned = 2131231013;

        public static final int ic_add_primary_24_outlined = 2131231014;

        public static final int ic_add_slides_24_filled = 2131231015;

        public static final int ic_add_slides_24_outlined = 2131231016;

        public static final int ic_add_slides_24_two_toned = 2131231017;

        public static final int ic_add_user_24_outlined = 2131231018;

        public static final int ic_add_user_24_two_toned = 2131231019;

        public static final int ic_add_with_circle_24_outlined = 2131231020;

        public static final int ic_add_with_circle_24_two_toned = 2131231021;

        public static final int ic_align_bottom_24_filled = 2131231031;

        public static final int ic_align_bottom_24_outlined = 2131231032;

        public static final int ic_align_bottom_24_two_toned = 2131231033;

        public static final int ic_align_middle_24_filled = 2131231034;

        public static final int ic_align_middle_24_outlined = 2131231035;

        public static final int ic_align_middle_24_two_toned = 2131231036;

        public static final int ic_align_top_24_filled = 2131231037;

        public static final int ic_align_top_24_outlined = 2131231038;

        public static final int ic_align_top_24_two_toned = 2131231039;

        public static final int ic_app_switcher_24_outlined = 2131231045;

        public static final int ic_applications_24_filled = 2131231046;

        public static final int ic_applications_24_outlined = 2131231047;

        public static final int ic_applications_24_two_toned = 2131231048;

        public static final int ic_ar_24_filled = 2131231049;

        public static final int ic_ar_24_outlined = 2131231050;

        public static final int ic_ar_24_two_toned = 2131231051;

        public static final int ic_arrow_back_black_24 = 2131231052;

        public static final int ic_arrow_double_left_tertiary_24_filled = 2131231053;

        public static final int ic_arrow_double_left_tertiary_24_outlined = 2131231054;

        public static final int ic_arrow_double_right_tertiary_24_filled = 2131231055;

        public static final int ic_arrow_double_right_tertiary_24_outlined = 2131231056;

        public static final int ic_arrow_down_micro_12_filled = 2131231057;

        public static final int ic_arrow_down_primary_24_filled = 2131231058;

        public static final int ic_arrow_down_primary_24_outlined = 2131231059;

        public static final int ic_arrow_down_secondary_24_filled = 2131231060;

        public static final int ic_arrow_down_secondary_24_outlined = 2131231061;

        public static final int ic_arrow_down_tertiary_24_filled = 2131231062;

        public static final int ic_arrow_down_tertiary_24_outlined = 2131231063;

        public static final int ic_arrow_left_primary_24_filled = 2131231064;

        /**
         * The _auto_mirrored entry has its own ID, separate from the plain
         * ic_arrow_left_primary_24_filled. Switching between the two means changing the constant, not
         * only a flag on the view.
         */
        public static final int ic_arrow_left_primary_24_filled_auto_mirrored = 2131231065;

        public static final int ic_arrow_left_primary_24_outlined = 2131231066;

        public static final int ic_arrow_left_secondary_24_filled = 2131231067;

        public static final int ic_arrow_left_secondary_24_outlined = 2131231068;

        public static final int ic_arrow_left_tertiary_24_filled = 2131231069;

        public static final int ic_arrow_left_tertiary_24_outlined = 2131231070;

        public static final int ic_arrow_line_down_primary_20_outlined = 2131231071;

        public static final int ic_arrow_line_down_primary_24_filled = 2131231072;

        public static final int ic_arrow_line_down_primary_24_outlined = 2131231073;

        public static final int ic_arrow_line_down_secondary_20_outlined = 2131231074;

        public static final int ic_arrow_line_left_primary_20_filled = 2131231075;

        public static final int ic_arrow_line_left_primary_20_outlined = 2131231076;

        public static final int ic_arrow_line_left_primary_24_filled = 2131231077;

        public static final int ic_arrow_line_left_primary_24_outlined = 2131231078;

        public static final int ic_arrow_line_right_primary_20_filled = 2131231079;

        public static final int ic_arrow_line_right_primary_20_outlined = 2131231080;

        public static final int ic_arrow_line_right_primary_24_filled = 2131231081;

        public static final int ic_arrow_line_right_primary_24_outlined = 2131231082;

        public static final int ic_arrow_line_up_primary_20_outlined = 2131231083;

        public static final int ic_arrow_line_up_primary_24_filled = 2131231084;

        public static final int ic_arrow_line_up_primary_24_outlined = 2131231085;

        public static final int ic_arrow_line_up_secondary_20_outlined = 2131231086;

        /**
         * This is the only _16_ size among the arrow_right entries. The name adds without_paddings, so
         * it is not a drop-in swap for the _24_ variants that follow.
         */
        public static final int ic_arrow_right_primary_16_filled_without_paddings_auto_mirrored = 2131231088;

        public static final int ic_arrow_right_primary_24_filled = 2131231089;

        public static final int ic_arrow_right_primary_24_filled_auto_mirrored = 2131231090;

        public static final int ic_arrow_right_primary_24_outlined = 2131231091;

        public static final int ic_arrow_right_secondary_24_filled = 2131231092;

        public static final int ic_arrow_right_secondary_24_outlined = 2131231093;

        public static final int ic_arrow_right_tertiary_24_filled = 2131231094;

        public static final int ic_arrow_right_tertiary_24_outlined = 2131231095;

        public static final int ic_arrow_up_primary_24_filled = 2131231096;

        public static final int ic_arrow_up_primary_24_outlined = 2131231097;

        public static final int ic_arrow_up_secondary_24_filled = 2131231098;

        public static final int ic_arrow_up_secondary_24_outlined = 2131231099;

        public static final int ic_arrow_up_tertiary_24_filled = 2131231100;

        public static final int ic_arrow_up_tertiary_24_outlined = 2131231101;

        public static final int ic_assign_media_24_filled = 2131231102;

        public static final int ic_assign_media_24_outlined = 2131231103;

        public static final int ic_assign_media_24_two_toned = 2131231104;

        public static final int ic_assign_to_device_24_filled = 2131231105;

        public static final int ic_assign_to_device_24_outlined = 2131231106;

        public static final int ic_assign_to_device_24_two_toned = 2131231107;

        public static final int ic_assign_web_url_24_filled = 2131231108;

        public static final int ic_assign_web_url_24_outlined = 2131231109;

        public static final int ic_assign_web_url_24_two_toned = 2131231110;

        public static final int ic_audio_playlist_24_filled = 2131231111;

        public static final int ic_audio_playlist_24_outlined = 2131231112;

        public static final int ic_audio_playlist_24_two_toned = 2131231113;

        public static final int ic_automation_24_outlined = 2131231117;

        public static final int ic_automation_24_two_toned = 2131231118;

        public static final int ic_blocked_24_filled = 2131231125;

        public static final int ic_blocked_24_outlined = 2131231126;

        public static final int ic_blocked_24_two_toned = 2131231127;

        public static final int ic_bluetooth_24_outlined = 2131231129;

        public static final int ic_bold_24_filled = 2131231130;

        public static final int ic_bold_24_outlined = 2131231131;

        public static final int ic_bold_24_two_toned = 2131231132;

        public static final int ic_box_24_outlined = 2131231133;

        public static final int ic_box_24_two_toned = 2131231134;

        public static final int ic_bring_to_front_24_filled = 2131231135;

        public static final int ic_bring_to_front_24_outlined = 2131231136;

        public static final int ic_bring_to_front_24_two_toned = 2131231137;

        public static final int ic_calendar_24_filled = 2131231138;

        public static final int ic_calendar_24_outlined = 2131231139;

        public static final int ic_calendar_24_two_toned = 2131231140;

        public static final int ic_call_active_20_two_toned = 2131231141;

        public static final int ic_call_answer = 2131231142;

        public static final int ic_call_answer_low = 2131231143;

        public static final int ic_call_answer_video = 2131231144;

        public static final int ic_call_answer_video_low = 2131231145;

        public static final int ic_call_decline = 2131231146;

        public static final int ic_call_decline_low = 2131231147;

        public static final int ic_check_16 = 2131231153;

        public static final int ic_checkmark_24_filled = 2131231156;

        public static final int ic_checkmark_24_outlined = 2131231157;

        public static final int ic_clear_black_24 = 2131231159;

        public static final int ic_clients_24_filled = 2131231160;

        public static final int ic_clients_24_outlined = 2131231161;

        public static final int ic_clients_24_two_toned = 2131231162;

        public static final int ic_clock_black_24dp = 2131231163;

        public static final int ic_close_primary_24_filled = 2131231164;

        public static final int ic_close_primary_24_outlined = 2131231165;

        public static final int ic_close_secondary_24_filled = 2131231166;

        public static final int ic_close_secondary_24_outlined = 2131231167;

        public static final int ic_close_with_circle_24_filled = 2131231168;

        public static final int ic_close_with_circle_24_outlined = 2131231169;

        public static final int ic_close_with_circle_24_two_toned = 2131231170;

        public static final int ic_connect_automations_24_filled = 2131231173;

        public static final int ic_connect_automations_24_outlined = 2131231174;

        public static final int ic_connect_automations_24_two_toned = 2131231175;

        public static final int ic_connect_device_24_filled = 2131231176;

        public static final int ic_connect_device_24_outlined = 2131231177;

        public static final int ic_connect_device_24_two_toned = 2131231178;

        public static final int ic_connect_element_24_filled = 2131231179;

        public static final int ic_connect_element_24_outlined = 2131231180;

        public static final int ic_connect_element_24_two_toned = 2131231181;

        public static final int ic_control_24_filled = 2131231182;

        public static final int ic_control_24_outlined = 2131231183;

        public static final int ic_control_24_two_toned = 2131231184;

        public static final int ic_copy_24dp_outlined = 2131231185;

        public static final int ic_copy_24dp_two_toned = 2131231186;

        public static final int ic_corner_radius_24_filled = 2131231187;

        public static final int ic_corner_radius_24_outlined = 2131231188;

        public static final int ic_corner_radius_24_two_toned = 2131231189;

        public static final int ic_create_moods_24_filled = 2131231190;

        public static final int ic_create_moods_24_outlined = 2131231191;

        public static final int ic_create_moods_24_two_toned = 2131231192;

        public static final int ic_crop_24_filled = 2131231193;

        public static final int ic_crop_24_outlined = 2131231194;

        public static final int ic_crop_24_two_toned = 2131231195;

        public static final int ic_dashboard_24_filled = 2131231196;

        public static final int ic_dashboard_24_outlined = 2131231197;

        public static final int ic_dashboard_24_two_toned = 2131231198;

        public static final int ic_day_24_filled = 2131231199;

        public static final int ic_day_24_outlined = 2131231200;

        public static final int ic_day_24_two_toned = 2131231201;

        public static final int ic_detection_motion_24_filled = 2131231204;

        public static final int ic_detection_motion_24_outlined = 2131231205;

        public static final int ic_detection_motion_24_two_toned = 2131231206;

        public static final int ic_discover_24_outlined = 2131231208;

        public static final int ic_discover_24_two_toned = 2131231209;

        public static final int ic_domain_name_24_filled = 2131231212;

        public static final int ic_domain_name_24_outlined = 2131231213;

        public static final int ic_domain_name_24_two_toned = 2131231214;

        public static final int ic_duplicate_24_filled = 2131231215;

        public static final int ic_duplicate_24_outlined = 2131231216;

        public static final int ic_duplicate_24_two_toned = 2131231217;

        public static final int ic_ethernet_port_24_filled = 2131231229;

        public static final int ic_ethernet_port_24_outlined = 2131231230;

        public static final int ic_ethernet_port_24_two_toned = 2131231231;

        public static final int ic_ev_station_24_filled = 2131231233;

        public static final int ic_ev_station_24_outlined = 2131231234;

        public static final int ic_ev_station_24_two_toned = 2131231235;

        public static final int ic_ev_station_charging_24_filled = 2131231236;

        public static final int ic_ev_station_charging_24_outlined = 2131231237;

        public static final int ic_ev_station_charging_24_two_toned = 2131231238;

        public static final int ic_exclamation_mark_24_filled = 2131231239;

        public static final int ic_exclamation_mark_24_outlined = 2131231240;

        public static final int ic_exclamation_mark_24_two_toned = 2131231241;

        public static final int ic_eye_off_24_outlined = 2131231242;

        public static final int ic_eye_off_24_two_toned = 2131231243;

        public static final int ic_eye_on_24_outlined = 2131231244;

        public static final int ic_eye_on_24_two_toned = 2131231245;

        public static final int ic_floor_maps_24_filled = 2131231247;

        public static final int ic_floor_maps_24_outlined = 2131231248;

        public static final int ic_floor_maps_24_two_toned = 2131231249;

        public static final int ic_globe_map_24_filled = 2131231250;

        public static final int ic_globe_map_24_outlined = 2131231251;

        public static final int ic_globe_map_24_two_toned = 2131231252;

        public static final int ic_grid_view_24_filled = 2131231254;

        public static final int ic_grid_view_24_outlined = 2131231255;

        public static final int ic_grid_view_24_two_toned = 2131231256;

        public static final int ic_in_place_24_filled = 2131231265;

        public static final int ic_in_place_24_outlined = 2131231266;

        public static final int ic_in_place_24_two_toned = 2131231267;

        public static final int ic_info_16 = 2131231269;

        public static final int ic_info_24_filled = 2131231270;

        public static final int ic_info_24_outlined = 2131231271;

        public static final int ic_info_24_two_toned = 2131231272;

        public static final int ic_internet_24_filled = 2131231275;

        public static final int ic_internet_24_outlined = 2131231276;

        public static final int ic_internet_24_two_toned = 2131231277;

        public static final int ic_ip_address_24_filled = 2131231279;

        public static final int ic_ip_address_24_outlined = 2131231280;

        public static final int ic_ip_address_24_two_toned = 2131231281;

        public static final int ic_italic_24_filled = 2131231282;

        public static final int ic_italic_24_outlined = 2131231283;

        public static final int ic_italic_24_two_toned = 2131231284;

        public static final int ic_keyboard_black_24dp = 2131231285;

        public static final int ic_lan_24_filled = 2131231286;

        public static final int ic_lan_24_outlined = 2131231287;

        public static final int ic_lan_24_two_toned = 2131231288;

        public static final int ic_layout_24_filled = 2131231292;

        public static final int ic_layout_24_outlined = 2131231293;

        public static final int ic_layout_24_two_toned = 2131231294;

        public static final int ic_leave_24_filled = 2131231295;

        public static final int ic_leave_24_outlined = 2131231296;

        public static final int ic_leave_24_two_toned = 2131231297;

        public static final int ic_light_bulb_24_filled = 2131231299;

        public static final int ic_light_bulb_24_outlined = 2131231300;

        public static final int ic_light_bulb_24_two_toned = 2131231301;

        public static final int ic_light_bulb_off_24_filled = 2131231302;

        public static final int ic_light_bulb_off_24_outlined = 2131231303;

        public static final int ic_light_bulb_off_24_two_toned = 2131231304;

        public static final int ic_lighting_circle_24_filled = 2131231305;

        public static final int ic_lighting_circle_24_outlined = 2131231306;

        public static final int ic_lighting_circle_24_two_toned = 2131231307;

        public static final int ic_list_bulleted_24_filled = 2131231309;

        public static final int ic_list_bulleted_24_outlined = 2131231310;

        public static final int ic_list_bulleted_24_two_toned = 2131231311;

        public static final int ic_list_numbered_24_filled = 2131231312;

        public static final int ic_list_numbered_24_outlined = 2131231313;

        public static final int ic_list_numbered_24_two_toned = 2131231314;

        public static final int ic_local_area_network_24_filled = 2131231316;

        public static final int ic_local_area_network_24_outlined = 2131231317;

        public static final int ic_local_area_network_24_two_toned = 2131231318;

        public static final int ic_log_24_filled = 2131231321;

        public static final int ic_log_24_outlined = 2131231322;

        public static final int ic_log_24_two_toned = 2131231323;

        public static final int ic_loop_24_outlined = 2131231324;

        public static final int ic_loop_24_two_toned = 2131231325;

        public static final int ic_loop_off_24_outlined = 2131231326;

        public static final int ic_loop_off_24_two_toned = 2131231327;

        public static final int ic_m3_chip_check = 2131231328;

        public static final int ic_m3_chip_checked_circle = 2131231329;

        public static final int ic_m3_chip_close = 2131231330;

        public static final int ic_mail_20_outlined = 2131231331;

        /**
         * This name ends in twotoned with no underscore, unlike the _two_toned suffix used everywhere
         * else. Code that selects the two-toned style by matching the suffix "_two_toned" will skip
         * this entry. ic_mails_close_20_two_toned two entries below uses the underscored spelling.
         */
        public static final int ic_mail_20_twotoned = 2131231332;

        public static final int ic_mail_open_24_filled = 2131231333;

        public static final int ic_mail_open_24_outlined = 2131231334;

        public static final int ic_mail_open_24_two_toned = 2131231335;

        public static final int ic_mails_close_20_two_toned = 2131231336;

        public static final int ic_maps_24_filled = 2131231337;

        public static final int ic_maps_24_outlined = 2131231338;

        public static final int ic_maps_24_two_toned = 2131231339;

        public static final int ic_market_place_24_filled = 2131231340;

        public static final int ic_market_place_24_outlined = 2131231341;

        public static final int ic_market_place_24_two_toned = 2131231342;

        public static final int ic_media_library_24_filled = 2131231343;

        public static final int ic_media_library_24_outlined = 2131231344;

        public static final int ic_media_library_24_two_toned = 2131231345;

        public static final int ic_microphone_24_filled = 2131231350;

        public static final int ic_microphone_24_outlined = 2131231351;

        public static final int ic_microphone_24_two_toned = 2131231352;

        public static final int ic_minus_24_filled = 2131231353;

        public static final int ic_minus_24_outlined = 2131231354;

        public static final int ic_minus_24_two_toned = 2131231355;

        public static final int ic_moods_24_filled = 2131231358;

        public static final int ic_moods_24_outlined = 2131231359;

        public static final int ic_moods_24_two_toned = 2131231360;

        public static final int ic_more_horizontal_24_outlined = 2131231361;

        public static final int ic_more_vertical_24_outlined = 2131231363;

        public static final int ic_motion_24_outlined = 2131231364;

        public static final int ic_motion_24_two_toned = 2131231365;

        public static final int ic_mtrl_checked_circle = 2131231366;

        public static final int ic_mtrl_chip_checked_black = 2131231367;

        public static final int ic_mtrl_chip_checked_circle = 2131231368;

        public static final int ic_mtrl_chip_close_circle = 2131231369;

        public static final int ic_network_elements_24_filled = 2131231377;

        public static final int ic_network_elements_24_outlined = 2131231378;

        public static final int ic_network_elements_24_two_toned = 2131231379;

        public static final int ic_night_24_filled = 2131231380;

        public static final int ic_night_24_outlined = 2131231381;

        public static final int ic_night_24_two_toned = 2131231382;

        public static final int ic_none_24_filled = 2131231386;

        public static final int ic_none_24_outlined = 2131231387;

        public static final int ic_none_24_two_toned = 2131231388;

        public static final int ic_notification_20_two_toned = 2131231389;

        public static final int ic_notification_24_filled = 2131231390;

        public static final int ic_notification_24_outlined = 2131231391;

        public static final int ic_notification_24_two_toned = 2131231392;

        public static final int ic_orientation_landscape_24_filled = 2131231393;

        public static final int ic_orientation_landscape_24_outlined = 2131231394;

        public static final int ic_orientation_landscape_24_two_toned = 2131231395;

        public static final int ic_orientation_portrait_24_filled = 2131231396;

        public static final int ic_orientation_portrait_24_outlined = 2131231397;

        public static final int ic_orientation_portrait_24_two_toned = 2131231398;

        public static final int ic_overview_24_filled = 2131231400;

        public static final int ic_overview_24_outlined = 2131231401;

        public static final int ic_overview_24_two_toned = 2131231402;

        public static final int ic_page_warning_24_filled = 2131231403;

        public static final int ic_page_warning_24_outlined = 2131231404;

        public static final int ic_page_warning_24_two_toned = 2131231405;

        public static final int ic_pencil_24_filled = 2131231407;

        public static final int ic_pencil_24_outlined = 2131231408;

        public static final int ic_pencil_24_two_toned = 2131231409;

        public static final int ic_playlist_24_filled = 2131231419;

        public static final int ic_playlist_24_outlined = 2131231420;

        public static final int ic_playlist_24_two_toned = 2131231421;

        public static final int ic_power_cycle_24_filled = 2131231423;

        public static final int ic_power_cycle_24_outlined = 2131231424;

        public static final int ic_power_cycle_24_two_toned = 2131231425;

        public static final int ic_presentation_24_filled = 2131231426;

        public static final int ic_presentation_24_outlined = 2131231427;

        public static final int ic_presentation_24_two_toned = 2131231428;

        public static final int ic_protect_elements_24_filled = 2131231429;

        public static final int ic_protect_elements_24_outlined = 2131231430;

        public static final int ic_protect_elements_24_two_toned = 2131231431;

        public static final int ic_question_mark_24_filled = 2131231433;

        public static final int ic_question_mark_24_outlined = 2131231434;

        public static final int ic_question_mark_24_two_toned = 2131231435;

        public static final int ic_quote_24_outlined = 2131231437;

        public static final int ic_quote_24_two_toned = 2131231438;

        public static final int ic_replace_24_filled = 2131231441;

        public static final int ic_replace_24_outlined = 2131231442;

        public static final int ic_replace_24_two_toned = 2131231443;

        public static final int ic_scan_24_outlined = 2131231444;

        public static final int ic_scan_24_two_toned = 2131231445;

        public static final int ic_search_24_filled = 2131231451;

        public static final int ic_search_24_outlined = 2131231452;

        public static final int ic_search_24_two_toned = 2131231453;

        public static final int ic_search_black_24 = 2131231454;

        public static final int ic_send_backward_24_filled = 2131231458;

        public static final int ic_send_backward_24_outlined = 2131231459;

        public static final int ic_send_backward_24_two_toned = 2131231460;

        public static final int ic_send_to_back_24_filled = 2131231461;

        public static final int ic_send_to_back_24_outlined = 2131231462;

        public static final int ic_send_to_back_24_two_toned = 2131231463;

        public static final int ic_settings_24_filled = 2131231465;

        public static final int ic_settings_24_outlined = 2131231466;

        public static final int ic_settings_24_two_toned = 2131231467;

        public static final int ic_shared_access_24_filled = 2131231470;

        public static final int ic_shared_access_24_outlined = 2131231471;

        public static final int ic_shared_access_24_two_toned = 2131231472;

        public static final int ic_signal_24_filled = 2131231473;

        public static final int ic_signal_24_outlined = 2131231474;

        /**
         * In the ordering, ic_signal_24_* comes before ic_signal_2_24_* because '4' sorts before '_'.
         * The numbering follows that same order.
         */
        public static final int ic_signal_2_24_filled = 2131231475;

        public static final int ic_signal_2_24_outlined = 2131231476;

        public static final int ic_slides_24_filled = 2131231479;

        public static final int ic_slides_24_outlined = 2131231480;

        public static final int ic_slides_24_two_toned = 2131231481;

        public static final int ic_smartphone_24_filled = 2131231482;

        public static final int ic_smartphone_24_outlined = 2131231483;

        public static final int ic_smartphone_24_two_toned = 2131231484;

        public static final int ic_speaker_24_filled = 2131231493;

        public static final int ic_speaker_24_outlined = 2131231494;

        public static final int ic_speaker_24_two_toned = 2131231495;

        public static final int ic_speed_test_24_filled = 2131231496;

        public static final int ic_speed_test_24_outlined = 2131231497;

        public static final int ic_speed_test_24_two_toned = 2131231498;

        public static final int ic_statistics_24_filled = 2131231504;

        public static final int ic_statistics_24_outlined = 2131231505;

        public static final int ic_statistics_24_two_toned = 2131231506;

        public static final int ic_storage_hdd_20_outlined = 2131231507;

        public static final int ic_storage_sd_20_outlined = 2131231508;

        public static final int ic_storage_ssd_20_outlined = 2131231509;

        public static final int ic_system_critical_24_outlined = 2131231514;

        public static final int ic_system_critical_24_two_toned = 2131231515;

        public static final int ic_teleport_24_filled = 2131231516;

        public static final int ic_teleport_24_outlined = 2131231517;

        public static final int ic_teleport_24_two_toned = 2131231518;

        public static final int ic_text_align_center_24_filled = 2131231519;

        public static final int ic_text_align_center_24_outlined = 2131231520;

        public static final int ic_text_align_center_24_two_toned = 2131231521;

        public static final int ic_text_align_justified_24_filled = 2131231522;

        public static final int ic_text_align_justified_24_outlined = 2131231523;

        public static final int ic_text_align_justified_24_two_toned = 2131231524;

        public static final int ic_text_align_left_24_filled = 2131231525;

        public static final int ic_text_align_left_24_outlined = 2131231526;

        public static final int ic_text_align_left_24_two_toned = 2131231527;

        public static final int ic_text_align_right_24_filled = 2131231528;

        public static final int ic_text_align_right_24_outlined = 2131231529;

        public static final int ic_text_align_right_24_two_toned = 2131231530;

        public static final int ic_thermostat_24_filled = 2131231531;

        public static final int ic_thermostat_24_outlined = 2131231532;

        public static final int ic_thermostat_24_two_toned = 2131231533;

        public static final int ic_threat_management_24_filled = 2131231534;

        public static final int ic_threat_management_24_outlined = 2131231535;

        public static final int ic_threat_management_24_two_toned = 2131231536;

        public static final int ic_ticker_24_filled = 2131231537;

        public static final int ic_ticker_24_outlined = 2131231538;

        public static final int ic_ticker_24_two_toned = 2131231539;

        public static final int ic_timelapse_24_filled = 2131231542;

        public static final int ic_timelapse_24_outlined = 2131231543;

        public static final int ic_timelapse_24_two_toned = 2131231544;

        public static final int ic_topology_24_filled = 2131231545;

        public static final int ic_topology_24_outlined = 2131231546;

        public static final int ic_topology_24_two_toned = 2131231547;

        public static final int ic_traffic_management_24_filled = 2131231548;

        public static final int ic_traffic_management_24_outlined = 2131231549;

        public static final int ic_traffic_management_24_two_toned = 2131231550;

        public static final int ic_traffic_route_24_filled = 2131231551;

        public static final int ic_traffic_route_24_outlined = 2131231552;

        public static final int ic_transparency_24_filled = 2131231553;

        public static final int ic_transparency_24_outlined = 2131231554;

        public static final int ic_transparency_24_two_toned = 2131231555;

        public static final int ic_trash_24_filled = 2131231556;

        public static final int ic_trash_24_outlined = 2131231557;

        public static final int ic_trash_24_two_toned = 2131231558;

        public static final int ic_triggers_24_filled = 2131231559;

        public static final int ic_triggers_24_outlined = 2131231560;

        public static final int ic_triggers_24_two_toned = 2131231561;

        public static final int ic_uisp_elements_24_outlined = 2131231563;

        public static final int ic_uisp_elements_24_two_toned = 2131231564;

        public static final int ic_underline_24_filled = 2131231565;

        public static final int ic_underline_24_outlined = 2131231566;

        public static final int ic_underline_24_two_toned = 2131231567;

        public static final int ic_update_download_24_filled = 2131231568;

        public static final int ic_update_download_24_outlined = 2131231569;

        public static final int ic_update_download_24_two_toned = 2131231570;

        public static final int ic_uptime_24_filled = 2131231571;

        public static final int ic_uptime_24_outlined = 2131231572;

        public static final int ic_uptime_24_two_toned = 2131231573;

        public static final int ic_video_24_filled = 2131231574;

        public static final int ic_video_24_outlined = 2131231575;

        public static final int ic_video_24_two_toned = 2131231576;

        /**
         * ic_warn_16, ic_info_16 and ic_check_16 carry a size but no style suffix. A lookup that
         * appends a style to a base name cannot reach them.
         */
        public static final int ic_warn_16 = 2131231582;

        public static final int ic_wifi_plain_24_filled = 2131231585;

        public static final int ic_wifi_plain_24_outlined = 2131231586;

        public static final int ic_wifiman_24_outlined = 2131231590;

        public static final int ic_wifiman_24_two_toned = 2131231591;

        public static final int indeterminate_static = 2131231644;

        public static final int m3_avd_hide_password = 2131231645;

        public static final int m3_avd_show_password = 2131231646;

        public static final int m3_bottom_sheet_drag_handle = 2131231647;

        public static final int m3_password_eye = 2131231648;

        public static final int m3_popupmenu_background_overlay = 2131231649;

        public static final int m3_radiobutton_ripple = 2131231650;

        public static final int m3_selection_control_ripple = 2131231651;

        public static final int m3_tabs_background = 2131231652;

        public static final int m3_tabs_line_indicator = 2131231653;

        public static final int m3_tabs_rounded_line_indicator = 2131231654;

        public static final int m3_tabs_transparent_background = 2131231655;

        public static final int material_cursor_drawable = 2131231656;

        public static final int material_ic_calendar_black_24dp = 2131231657;

        public static final int material_ic_clear_black_24dp = 2131231658;

        public static final int material_ic_edit_black_24dp = 2131231659;

        public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231660;

        public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231661;

        public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231662;

        public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231663;

        public static final int material_ic_menu_arrow_down_black_24dp = 2131231664;

        public static final int material_ic_menu_arrow_up_black_24dp = 2131231665;

        public static final int mtrl_bottomsheet_drag_handle = 2131231666;

        public static final int mtrl_checkbox_button = 2131231667;

        public static final int mtrl_checkbox_button_checked_unchecked = 2131231668;

        public static final int mtrl_checkbox_button_icon = 2131231669;

        public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231670;

        public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231671;

        public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231672;

        public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231673;

        public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231674;

        public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231675;

        public static final int mtrl_checkbox_button_unchecked_checked = 2131231676;

        public static final int mtrl_dialog_background = 2131231677;

        public static final int mtrl_dropdown_arrow = 2131231678;

        public static final int mtrl_ic_arrow_drop_down = 2131231679;

        public static final int mtrl_ic_arrow_drop_up = 2131231680;

        public static final int mtrl_ic_cancel = 2131231681;

        public static final int mtrl_ic_check_mark = 2131231682;

        public static final int mtrl_ic_checkbox_checked = 2131231683;

        public static final int mtrl_ic_checkbox_unchecked = 2131231684;

        public static final int mtrl_ic_error = 2131231685;

        public static final int mtrl_ic_indeterminate = 2131231686;

        public static final int mtrl_navigation_bar_item_background = 2131231687;

        public static final int mtrl_popupmenu_background = 2131231688;

        public static final int mtrl_popupmenu_background_overlay = 2131231689;

        public static final int mtrl_switch_thumb = 2131231690;

        public static final int mtrl_switch_thumb_checked = 2131231691;

        public static final int mtrl_switch_thumb_checked_pressed = 2131231692;

        public static final int mtrl_switch_thumb_checked_unchecked = 2131231693;

        public static final int mtrl_switch_thumb_pressed = 2131231694;

        public static final int mtrl_switch_thumb_pressed_checked = 2131231695;

        public static final int mtrl_switch_thumb_pressed_unchecked = 2131231696;

        public static final int mtrl_switch_thumb_unchecked = 2131231697;

        public static final int mtrl_switch_thumb_unchecked_checked = 2131231698;

        public static final int mtrl_switch_thumb_unchecked_pressed = 2131231699;

        public static final int mtrl_switch_track = 2131231700;

        public static final int mtrl_switch_track_decoration = 2131231701;

        public static final int mtrl_tabs_default_indicator = 2131231702;

        public static final int navigation_empty_icon = 2131231703;

        public static final int notification_action_background = 2131231704;

        public static final int notification_bg = 2131231705;

        public static final int notification_bg_low = 2131231706;

        public static final int notification_bg_low_normal = 2131231707;

        public static final int notification_bg_low_pressed = 2131231708;

        public static final int notification_bg_normal = 2131231709;

        public static final int notification_bg_normal_pressed = 2131231710;

        public static final int notification_icon_background = 2131231711;

        public static final int notification_oversize_large_icon_bg = 2131231712;

        public static final int notification_template_icon_bg = 2131231713;

        public static final int notification_template_icon_low_bg = 2131231714;

        public static final int notification_tile_bg = 2131231715;

        public static final int notify_panel_notification_icon_bg = 2131231716;

        public static final int test_level_drawable = 2131231724;

        public static final int tooltip_frame_dark = 2131231728;

        public static final int tooltip_frame_light = 2131231729;

        /**
         * The private constructor and the final class together allow no instances or subclasses. The
         * fields are meant to be read only through the class name.
         */

        private drawable() {}
    }
}
