/*
 * Serializable account-update request carrying the account id, username, email and an optional
 * avatar.
 */
package app.account

import kotlinx.serialization.Serializable

@Serializable
data class AccountUpdate(
	val accountId: String,
	val username: String,
	val email: String,
	val avatar: String?
) : BaseAccountRequest() {
	companion object
}
