package app.auth.model

/**
 * The kinds of auth the account store keeps per account; [id] is the name the account API uses.
 */
enum class AuthType(val id: String) {
    UBIC("ubic"),
    UBIC_PKCE("ubic_pkce"),
    PASSWORD("password"),
}
