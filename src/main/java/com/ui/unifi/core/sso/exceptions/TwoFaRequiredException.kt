package com.ui.unifi.core.sso.exceptions

import com.ui.unifi.core.sso.models.TwoFaRequiredResponse

/**
 * Sign-in needs a second factor; [response] lists the user's factors, null when undecodable.
 */
class TwoFaRequiredException(val response: TwoFaRequiredResponse?) : Exception("2FA required")
