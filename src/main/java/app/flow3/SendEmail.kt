/*
 * Carries an e-mail address as a ResetPasswordAction, with equality and hashing based only on that
 * address.
 */
package app.flow3

class SendEmail(
    val email: String,
) : ResetPasswordAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SendEmail) {
            return false
        }
        return email == other.email
    }

    override fun hashCode(): Int = email.hashCode()

    override fun toString(): String = "Send(email=$email)"
}
