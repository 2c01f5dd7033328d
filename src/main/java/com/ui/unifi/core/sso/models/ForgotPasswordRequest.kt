/*
 * Both fields are required and serialize under the JSON keys captcha and site_key.
 */
package com.ui.unifi.core.sso.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordRequest(
    @SerialName("captcha") val captchaToken: String,
    @SerialName("site_key") val siteKey: String
)
