package app.account.model

import java.util.UUID

/** What the account store shows of a signed-in account. */
data class AccountInfo(val uuid: UUID, val email: String, val username: String, val picture: String?)
