package com.ui.sso.account;

public final class R {
    /**
     * String resource IDs for the account type, its display name and the token label.
     */
    public static final class string {
        public static final int ui_account_auth_token_label = 2131887108;
        public static final int ui_account_type_name = 2131887109;
        public static final int ui_sso_account_type = 2131887139;

        private string() {}
    }
}
