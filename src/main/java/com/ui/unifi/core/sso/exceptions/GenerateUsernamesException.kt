/*
 * An exception that keeps the email and the username-generation response, and quotes both in its
 * message.
 */
package com.ui.unifi.core.sso.exceptions

import com.ui.unifi.core.sso.models.GenerateUsernamesResponse

class GenerateUsernamesException(
    val email: String,
    val response: GenerateUsernamesResponse
) : Exception("Generating usernames for \"$email\" failed with response: \"$response\"")
