/*
 * Failure for a password-reset request rejected for lacking a captcha token.
 */
package com.ui.unifi.core.sso.exceptions

class MissingCaptchaException : Exception("Captcha missing")
