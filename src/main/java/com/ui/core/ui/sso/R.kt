package com.ui.core.ui.sso

/**
 * The R shape Kotlin callers use (`R.string.x`, `R.drawable.x`) over the committed id holders
 * `R$string` and `R$drawable`, whose names a nested `R.string` class would clash with.
 */
object R {
    val string = Strings
    val drawable = Drawables

    object Strings {
        const val ui_sso_email_verify_edit_email = `R$string`.ui_sso_email_verify_edit_email
        const val ui_sso_email_verify_resend_email = `R$string`.ui_sso_email_verify_resend_email
        const val ui_sso_email_verify_resend_in = `R$string`.ui_sso_email_verify_resend_in
        const val ui_sso_email_verify_subtitle = `R$string`.ui_sso_email_verify_subtitle
        const val ui_sso_email_verify_title = `R$string`.ui_sso_email_verify_title
        const val ui_sso_error_unknown = `R$string`.ui_sso_error_unknown
        const val ui_sso_login_btn_create_account = `R$string`.ui_sso_login_btn_create_account
        const val ui_sso_login_btn_password_forgot = `R$string`.ui_sso_login_btn_password_forgot
        const val ui_sso_login_btn_sign_in = `R$string`.ui_sso_login_btn_sign_in
        const val ui_sso_login_btn_sign_in_progress = `R$string`.ui_sso_login_btn_sign_in_progress
        const val ui_sso_login_error_email_not_verified = `R$string`.ui_sso_login_error_email_not_verified
        const val ui_sso_login_error_internal_mfa = `R$string`.ui_sso_login_error_internal_mfa
        const val ui_sso_login_error_internal_system_account_management = `R$string`.ui_sso_login_error_internal_system_account_management
        const val ui_sso_login_error_invalid_credentials = `R$string`.ui_sso_login_error_invalid_credentials
        const val ui_sso_login_error_network = `R$string`.ui_sso_login_error_network
        const val ui_sso_login_password_label = `R$string`.ui_sso_login_password_label
        const val ui_sso_login_title = `R$string`.ui_sso_login_title
        const val ui_sso_login_username_label = `R$string`.ui_sso_login_username_label
        const val ui_sso_mfa_auth_btn_another_method = `R$string`.ui_sso_mfa_auth_btn_another_method
        const val ui_sso_mfa_auth_verify_banner_text = `R$string`.ui_sso_mfa_auth_verify_banner_text
        const val ui_sso_mfa_code_btn_resend = `R$string`.ui_sso_mfa_code_btn_resend
        const val ui_sso_mfa_code_btn_resend_remaining_format = `R$string`.ui_sso_mfa_code_btn_resend_remaining_format
        const val ui_sso_mfa_code_error_invalid = `R$string`.ui_sso_mfa_code_error_invalid
        const val ui_sso_mfa_code_error_invalid_recovery = `R$string`.ui_sso_mfa_code_error_invalid_recovery
        const val ui_sso_mfa_code_error_too_many_code_requests = `R$string`.ui_sso_mfa_code_error_too_many_code_requests
        const val ui_sso_mfa_code_header = `R$string`.ui_sso_mfa_code_header
        const val ui_sso_mfa_code_subtitle_authenticator = `R$string`.ui_sso_mfa_code_subtitle_authenticator
        const val ui_sso_mfa_code_subtitle_email_format = `R$string`.ui_sso_mfa_code_subtitle_email_format
        const val ui_sso_mfa_code_subtitle_recovery = `R$string`.ui_sso_mfa_code_subtitle_recovery
        const val ui_sso_mfa_code_subtitle_sms_format = `R$string`.ui_sso_mfa_code_subtitle_sms_format
        const val ui_sso_mfa_code_subtitle_verify = `R$string`.ui_sso_mfa_code_subtitle_verify
        const val ui_sso_mfa_code_title_authenticator = `R$string`.ui_sso_mfa_code_title_authenticator
        const val ui_sso_mfa_code_title_email = `R$string`.ui_sso_mfa_code_title_email
        const val ui_sso_mfa_code_title_recovery = `R$string`.ui_sso_mfa_code_title_recovery
        const val ui_sso_mfa_code_title_sms = `R$string`.ui_sso_mfa_code_title_sms
        const val ui_sso_mfa_code_title_verify = `R$string`.ui_sso_mfa_code_title_verify
        const val ui_sso_mfa_lost_access_btn_cancel = `R$string`.ui_sso_mfa_lost_access_btn_cancel
        const val ui_sso_mfa_lost_access_btn_create_account = `R$string`.ui_sso_mfa_lost_access_btn_create_account
        const val ui_sso_mfa_lost_access_header = `R$string`.ui_sso_mfa_lost_access_header
        const val ui_sso_mfa_lost_access_text = `R$string`.ui_sso_mfa_lost_access_text
        const val ui_sso_mfa_method_picker_btn_lost_access = `R$string`.ui_sso_mfa_method_picker_btn_lost_access
        const val ui_sso_mfa_method_picker_btn_recovery_code = `R$string`.ui_sso_mfa_method_picker_btn_recovery_code
        const val ui_sso_mfa_method_picker_subtitle = `R$string`.ui_sso_mfa_method_picker_subtitle
        const val ui_sso_mfa_method_picker_title = `R$string`.ui_sso_mfa_method_picker_title
        const val ui_sso_mfa_push_btn_enter_manually = `R$string`.ui_sso_mfa_push_btn_enter_manually
        const val ui_sso_mfa_push_btn_resend = `R$string`.ui_sso_mfa_push_btn_resend
        const val ui_sso_mfa_push_btn_resend_remaining_format = `R$string`.ui_sso_mfa_push_btn_resend_remaining_format
        const val ui_sso_mfa_push_denied_subtitle = `R$string`.ui_sso_mfa_push_denied_subtitle
        const val ui_sso_mfa_push_denied_title = `R$string`.ui_sso_mfa_push_denied_title
        const val ui_sso_mfa_push_subtitle = `R$string`.ui_sso_mfa_push_subtitle
        const val ui_sso_mfa_push_title = `R$string`.ui_sso_mfa_push_title
        const val ui_sso_mfa_type_authenticator = `R$string`.ui_sso_mfa_type_authenticator
        const val ui_sso_mfa_type_email = `R$string`.ui_sso_mfa_type_email
        const val ui_sso_mfa_type_recovery = `R$string`.ui_sso_mfa_type_recovery
        const val ui_sso_mfa_type_sms = `R$string`.ui_sso_mfa_type_sms
        const val ui_sso_register_announcements = `R$string`.ui_sso_register_announcements
        const val ui_sso_register_announcements_description = `R$string`.ui_sso_register_announcements_description
        const val ui_sso_register_create_account = `R$string`.ui_sso_register_create_account
        const val ui_sso_register_email = `R$string`.ui_sso_register_email
        const val ui_sso_register_email_invalid = `R$string`.ui_sso_register_email_invalid
        const val ui_sso_register_email_taken = `R$string`.ui_sso_register_email_taken
        const val ui_sso_register_password = `R$string`.ui_sso_register_password
        const val ui_sso_register_password_short = `R$string`.ui_sso_register_password_short
        const val ui_sso_register_password_strength = `R$string`.ui_sso_register_password_strength
        const val ui_sso_register_password_strength_dialog_close = `R$string`.ui_sso_register_password_strength_dialog_close
        const val ui_sso_register_password_strength_empty = `R$string`.ui_sso_register_password_strength_empty
        const val ui_sso_register_password_strength_good = `R$string`.ui_sso_register_password_strength_good
        const val ui_sso_register_password_strength_great = `R$string`.ui_sso_register_password_strength_great
        const val ui_sso_register_password_strength_intermediate = `R$string`.ui_sso_register_password_strength_intermediate
        const val ui_sso_register_password_strength_poor = `R$string`.ui_sso_register_password_strength_poor
        const val ui_sso_register_password_strength_short = `R$string`.ui_sso_register_password_strength_short
        const val ui_sso_register_password_strength_weak = `R$string`.ui_sso_register_password_strength_weak
        const val ui_sso_register_terms = `R$string`.ui_sso_register_terms
        const val ui_sso_register_terms_description = `R$string`.ui_sso_register_terms_description
        const val ui_sso_register_terms_description_eula = `R$string`.ui_sso_register_terms_description_eula
        const val ui_sso_register_terms_description_tos = `R$string`.ui_sso_register_terms_description_tos
        const val ui_sso_register_title = `R$string`.ui_sso_register_title
        const val ui_sso_register_username = `R$string`.ui_sso_register_username
        const val ui_sso_register_username_invalid = `R$string`.ui_sso_register_username_invalid
        const val ui_sso_register_username_taken = `R$string`.ui_sso_register_username_taken
        const val ui_sso_reset_password_button_not_received = `R$string`.ui_sso_reset_password_button_not_received
        const val ui_sso_reset_password_button_resend_email = `R$string`.ui_sso_reset_password_button_resend_email
        const val ui_sso_reset_password_button_reset = `R$string`.ui_sso_reset_password_button_reset
        const val ui_sso_reset_password_button_send_reset_email = `R$string`.ui_sso_reset_password_button_send_reset_email
        const val ui_sso_reset_password_button_sending = `R$string`.ui_sso_reset_password_button_sending
        const val ui_sso_reset_password_dialog_cancel = `R$string`.ui_sso_reset_password_dialog_cancel
        const val ui_sso_reset_password_dialog_resend_email = `R$string`.ui_sso_reset_password_dialog_resend_email
        const val ui_sso_reset_password_dialog_send_email = `R$string`.ui_sso_reset_password_dialog_send_email
        const val ui_sso_reset_password_dialog_subtitle = `R$string`.ui_sso_reset_password_dialog_subtitle
        const val ui_sso_reset_password_input_hint = `R$string`.ui_sso_reset_password_input_hint
        const val ui_sso_reset_password_subtitle = `R$string`.ui_sso_reset_password_subtitle
        const val ui_sso_reset_password_subtitle_sent = `R$string`.ui_sso_reset_password_subtitle_sent
        const val ui_sso_reset_password_subtitle_verify = `R$string`.ui_sso_reset_password_subtitle_verify
        const val ui_sso_reset_password_title_reset_email_sent = `R$string`.ui_sso_reset_password_title_reset_email_sent
        const val ui_sso_reset_password_title_reset_password = `R$string`.ui_sso_reset_password_title_reset_password
        const val ui_sso_reset_password_title_verify = `R$string`.ui_sso_reset_password_title_verify
        const val ui_sso_reset_password_unexpected_error = `R$string`.ui_sso_reset_password_unexpected_error
        const val ui_sso_reset_password_user_not_found = `R$string`.ui_sso_reset_password_user_not_found
        const val ui_sso_ui_verify_app_name = `R$string`.ui_sso_ui_verify_app_name
    }

    object Drawables {
        const val email_verify = `R$drawable`.email_verify
        const val ic_mfa_authenticator = `R$drawable`.ic_mfa_authenticator
        const val ic_mfa_email = `R$drawable`.ic_mfa_email
        const val ic_mfa_sms = `R$drawable`.ic_mfa_sms
        const val img_app_icon_verify = `R$drawable`.img_app_icon_verify
        const val img_mfa_lost_access = `R$drawable`.img_mfa_lost_access
        const val img_mfa_push_denied = `R$drawable`.img_mfa_push_denied
        const val img_mfa_push_denied_dark = `R$drawable`.img_mfa_push_denied_dark
        const val img_mfa_push_verify = `R$drawable`.img_mfa_push_verify
        const val img_mfa_push_verify_dark = `R$drawable`.img_mfa_push_verify_dark
        const val img_ubiquiti_logo = `R$drawable`.img_ubiquiti_logo
    }
}
