package com.ui.core.ui.sso;

public final class R {
    /**
     * Drawable resource ID constants used as compile-time ints; the private constructor keeps the
     * class from being instantiated.
     */
    public static final class drawable {
        /**
         * Unlike the string tables, these IDs are not consecutive. For example, 0x7f0800c3 is followed
         * by 0x7f080273.
         */
        public static final int email_verify = 0x7f0800c3;
        public static final int ic_mfa_authenticator = 0x7f080273;
        public static final int ic_mfa_email = 0x7f080274;
        public static final int ic_mfa_sms = 0x7f080275;
        public static final int img_app_icon_verify = 0x7f08036a;
        public static final int img_mfa_lost_access = 0x7f080383;
        public static final int img_mfa_push_denied = 0x7f080384;
        public static final int img_mfa_push_denied_dark = 0x7f080385;
        public static final int img_mfa_push_verify = 0x7f080386;
        public static final int img_mfa_push_verify_dark = 0x7f080387;
        public static final int img_ubiquiti_logo = 0x7f08038c;

        private drawable() {}
    }
    /**
     * String resource ID constants for this package. The private constructor means the class only
     * serves as a holder for these static fields.
     */
    public static final class string {
        /**
         * The IDs rise by one in alphabetical order of the names, from 0x7f120424 to 0x7f120486: 0x486
         * - 0x424 = 98, so 99 entries. Each value is a compile-time constant copied into callers, so
         * refer to the field and never to the literal.
         */
        public static final int ui_sso_email_verify_edit_email = 0x7f120424;
        public static final int ui_sso_email_verify_resend_email = 0x7f120425;
        public static final int ui_sso_email_verify_resend_in = 0x7f120426;
        public static final int ui_sso_email_verify_subtitle = 0x7f120427;
        public static final int ui_sso_email_verify_title = 0x7f120428;
        public static final int ui_sso_error_unknown = 0x7f120429;
        public static final int ui_sso_login_btn_create_account = 0x7f12042a;
        public static final int ui_sso_login_btn_password_forgot = 0x7f12042b;
        public static final int ui_sso_login_btn_sign_in = 0x7f12042c;
        public static final int ui_sso_login_btn_sign_in_progress = 0x7f12042d;
        public static final int ui_sso_login_error_email_not_verified = 0x7f12042e;
        public static final int ui_sso_login_error_internal_mfa = 0x7f12042f;
        public static final int ui_sso_login_error_internal_system_account_management = 0x7f120430;
        public static final int ui_sso_login_error_invalid_credentials = 0x7f120431;
        public static final int ui_sso_login_error_network = 0x7f120432;
        public static final int ui_sso_login_password_label = 0x7f120433;
        public static final int ui_sso_login_title = 0x7f120434;
        public static final int ui_sso_login_username_label = 0x7f120435;
        public static final int ui_sso_mfa_auth_btn_another_method = 0x7f120436;
        public static final int ui_sso_mfa_auth_verify_banner_text = 0x7f120437;
        public static final int ui_sso_mfa_code_btn_resend = 0x7f120438;
        public static final int ui_sso_mfa_code_btn_resend_remaining_format = 0x7f120439;
        public static final int ui_sso_mfa_code_error_invalid = 0x7f12043a;
        public static final int ui_sso_mfa_code_error_invalid_recovery = 0x7f12043b;
        public static final int ui_sso_mfa_code_error_too_many_code_requests = 0x7f12043c;
        public static final int ui_sso_mfa_code_header = 0x7f12043d;
        public static final int ui_sso_mfa_code_subtitle_authenticator = 0x7f12043e;
        public static final int ui_sso_mfa_code_subtitle_email_format = 0x7f12043f;
        public static final int ui_sso_mfa_code_subtitle_recovery = 0x7f120440;
        public static final int ui_sso_mfa_code_subtitle_sms_format = 0x7f120441;
        public static final int ui_sso_mfa_code_subtitle_verify = 0x7f120442;
        public static final int ui_sso_mfa_code_title_authenticator = 0x7f120443;
        public static final int ui_sso_mfa_code_title_email = 0x7f120444;
        public static final int ui_sso_mfa_code_title_recovery = 0x7f120445;
        public static final int ui_sso_mfa_code_title_sms = 0x7f120446;
        public static final int ui_sso_mfa_code_title_verify = 0x7f120447;
        public static final int ui_sso_mfa_lost_access_btn_cancel = 0x7f120448;
        public static final int ui_sso_mfa_lost_access_btn_create_account = 0x7f120449;
        public static final int ui_sso_mfa_lost_access_header = 0x7f12044a;
        public static final int ui_sso_mfa_lost_access_text = 0x7f12044b;
        public static final int ui_sso_mfa_method_picker_btn_lost_access = 0x7f12044c;
        public static final int ui_sso_mfa_method_picker_btn_recovery_code = 0x7f12044d;
        public static final int ui_sso_mfa_method_picker_subtitle = 0x7f12044e;
        public static final int ui_sso_mfa_method_picker_title = 0x7f12044f;
        public static final int ui_sso_mfa_push_btn_enter_manually = 0x7f120450;
        public static final int ui_sso_mfa_push_btn_resend = 0x7f120451;
        public static final int ui_sso_mfa_push_btn_resend_remaining_format = 0x7f120452;
        public static final int ui_sso_mfa_push_denied_subtitle = 0x7f120453;
        public static final int ui_sso_mfa_push_denied_title = 0x7f120454;
        public static final int ui_sso_mfa_push_subtitle = 0x7f120455;
        public static final int ui_sso_mfa_push_title = 0x7f120456;
        public static final int ui_sso_mfa_type_authenticator = 0x7f120457;
        public static final int ui_sso_mfa_type_email = 0x7f120458;
        public static final int ui_sso_mfa_type_recovery = 0x7f120459;
        public static final int ui_sso_mfa_type_sms = 0x7f12045a;
        public static final int ui_sso_register_announcements = 0x7f12045b;
        public static final int ui_sso_register_announcements_description = 0x7f12045c;
        public static final int ui_sso_register_create_account = 0x7f12045d;
        public static final int ui_sso_register_email = 0x7f12045e;
        public static final int ui_sso_register_email_invalid = 0x7f12045f;
        public static final int ui_sso_register_email_taken = 0x7f120460;
        public static final int ui_sso_register_password = 0x7f120461;
        public static final int ui_sso_register_password_short = 0x7f120462;
        public static final int ui_sso_register_password_strength = 0x7f120463;
        public static final int ui_sso_register_password_strength_dialog_close = 0x7f120464;
        public static final int ui_sso_register_password_strength_empty = 0x7f120465;
        public static final int ui_sso_register_password_strength_good = 0x7f120466;
        public static final int ui_sso_register_password_strength_great = 0x7f120467;
        public static final int ui_sso_register_password_strength_intermediate = 0x7f120468;
        public static final int ui_sso_register_password_strength_poor = 0x7f120469;
        public static final int ui_sso_register_password_strength_short = 0x7f12046a;
        public static final int ui_sso_register_password_strength_weak = 0x7f12046b;
        public static final int ui_sso_register_terms = 0x7f12046c;
        public static final int ui_sso_register_terms_description = 0x7f12046d;
        public static final int ui_sso_register_terms_description_eula = 0x7f12046e;
        public static final int ui_sso_register_terms_description_tos = 0x7f12046f;
        public static final int ui_sso_register_title = 0x7f120470;
        public static final int ui_sso_register_username = 0x7f120471;
        public static final int ui_sso_register_username_invalid = 0x7f120472;
        public static final int ui_sso_register_username_taken = 0x7f120473;
        public static final int ui_sso_reset_password_button_not_received = 0x7f120474;
        public static final int ui_sso_reset_password_button_resend_email = 0x7f120475;
        public static final int ui_sso_reset_password_button_reset = 0x7f120476;
        public static final int ui_sso_reset_password_button_send_reset_email = 0x7f120477;
        public static final int ui_sso_reset_password_button_sending = 0x7f120478;
        public static final int ui_sso_reset_password_dialog_cancel = 0x7f120479;
        public static final int ui_sso_reset_password_dialog_resend_email = 0x7f12047a;
        public static final int ui_sso_reset_password_dialog_send_email = 0x7f12047b;
        public static final int ui_sso_reset_password_dialog_subtitle = 0x7f12047c;
        public static final int ui_sso_reset_password_input_hint = 0x7f12047d;
        public static final int ui_sso_reset_password_subtitle = 0x7f12047e;
        public static final int ui_sso_reset_password_subtitle_sent = 0x7f12047f;
        public static final int ui_sso_reset_password_subtitle_verify = 0x7f120480;
        public static final int ui_sso_reset_password_title_reset_email_sent = 0x7f120481;
        public static final int ui_sso_reset_password_title_reset_password = 0x7f120482;
        public static final int ui_sso_reset_password_title_verify = 0x7f120483;
        public static final int ui_sso_reset_password_unexpected_error = 0x7f120484;
        public static final int ui_sso_reset_password_user_not_found = 0x7f120485;
        public static final int ui_sso_ui_verify_app_name = 0x7f120486;

        private string() {}
    }
}
