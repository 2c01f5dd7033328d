/*
 * Holds an SSO user's profile, flags and accepted revisions, and picks a name to display.
 */
package com.ui.unifi.play.model.repository.sso.data

data class SsoUserData(
    val username: String,
    val picture: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val twofaEnabled: Boolean,
    val isVerified: Boolean,
    val currentPrivacyRevision: String? = null,
    val currentTermsRevision: String? = null,
    val email: String,
    val uuid: String,
) {
    /**
     * Prefers the full name, then whichever name part is present, then the username. For example,
     * firstName "Ann" with lastName null gives "Ann", and both null gives the username.
     */
    fun getDisplayedName(): String =
        when {
            firstName != null && lastName != null -> "$firstName $lastName"
            firstName != null -> firstName
            lastName != null -> lastName
            else -> username
        }
}
