/*
 * Carries the username and password that the sign-in step passes to the SSO client.
 */
package app.auth.login

internal data class Authenticate(
    val username: String,
    val password: String,
)
