package app.account;

import app.auth.model.AuthType;

public abstract class LoginMethodMappings {
    // Ordinal of each login method to its branch number in a switch over LoginMethod.
    public static final int[] $SwitchMap$app$login$LoginMethod;

    static {
        // A LoginMethod constant not listed below keeps 0 and matches no numbered branch.
        int[] mapping = new int[AuthType.values().length];
        mapping[AuthType.UBIC.ordinal()] = 1;
        mapping[AuthType.UBIC_PKCE.ordinal()] = 2;
        mapping[AuthType.PASSWORD.ordinal()] = 3;
        $SwitchMap$app$login$LoginMethod = mapping;
    }
}
