package app.account;

import app.login.LoginMethod;

public abstract class LoginMethodMappings {
    // Ordinal of each login method to its branch number in a switch over LoginMethod.
    public static final int[] $SwitchMap$app$login$LoginMethod;

    static {
        // A LoginMethod constant not listed below keeps 0 and matches no numbered branch.
        int[] mapping = new int[LoginMethod.values().length];
        mapping[LoginMethod.UBIC.ordinal()] = 1;
        mapping[LoginMethod.UBIC_PKCE.ordinal()] = 2;
        mapping[LoginMethod.SSO_PASSWORD.ordinal()] = 3;
        $SwitchMap$app$login$LoginMethod = mapping;
    }
}
