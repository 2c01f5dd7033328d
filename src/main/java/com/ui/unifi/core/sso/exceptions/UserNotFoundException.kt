/*
 * Failure for a password-reset request whose e-mail matches no account.
 */
package com.ui.unifi.core.sso.exceptions

class UserNotFoundException : Exception("User not found")
