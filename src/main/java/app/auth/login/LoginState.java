package app.auth.login;

import utils.T_2;

public enum LoginState {
    IDLE,
    LOGGING_IN,
    SUCCESS;

    /**
     * Built once at class load from values(), in declaration order.
     */
    private static final U7.a_2 $ENTRIES = T_2.r0(values());

    public static U7.a_2 getEntries() {
        return $ENTRIES;
    }
}
