/*
 * Converts between the SSO library's auth, user and account models and this package's app-side
 * classes. Each toAppData and toRawData pair copies fields one to one, except that an account's
 * picture becomes avatar and back. Auth results become UiCookieAuthData or UiPKCEAuthData
 * according to their subtype. Any other Auth subtype yields null. The reverse direction rebuilds
 * the matching library result from the stored fields.
 */
package com.ui.unifi.play.model.repository.sso.data

import com.ui.sso.api.AccountState as AccountEntity
import com.ui.sso.api.AccountState as ColorToken
import com.ui.unifi.core.sso.models.SsoUser
import app.account.model.AccountInfo as RawAccount
import app.auth.model.Auth
import app.auth.model.AuthType
import app.auth.model.CookieAuthResult
import app.auth.model.PkceAuthRequest
import app.auth.model.PkceAuthResult

// A missing expiry is stored as Long.MIN_VALUE, which marks the data as invalid.
fun Auth.toAppData(): UiAuthData? = when (this) {
    is CookieAuthResult -> UiCookieAuthData(
        token = this.token,
        expiresAt = this.expiresAt ?: Long.MIN_VALUE
    )

    is PkceAuthResult -> UiPKCEAuthData(
        token = this.token,
        expiresAt = this.request.expiresAt ?: Long.MIN_VALUE,
        deviceId = this.request.deviceId,
        deviceName = this.request.deviceName,
        codeVerifier = this.request.codeVerifier,
        method = this.request.method
    )

    else -> null
}

/**
 * The when covers both sealed subclasses, so it needs no else branch. A Long.MIN_VALUE expiry is
 * passed back unchanged rather than turned back into null. For PKCE, the token and expiry are
 * placed inside the rebuilt PkceAuthRequest.
 */
fun UiAuthData.toRawData(): Auth = when (this) {
    is UiCookieAuthData -> CookieAuthResult(
        token = this.token, expiresAt = this.expiresAt
    )

    is UiPKCEAuthData -> PkceAuthResult(
        request = PkceAuthRequest(
            token = token,
            expiresAt = expiresAt,
            deviceId = deviceId,
            deviceName = deviceName,
            codeVerifier = codeVerifier,
            method = method
        )
    )
}

/**
 * Copies all ten SsoUser fields unchanged, including nullable names and revisions.
 */
fun SsoUser.toAppData(): SsoUserData {
    return SsoUserData(
        username = this.username,
        picture = this.picture,
        firstName = this.firstName,
        lastName = this.lastName,
        twofaEnabled = this.twofaEnabled,
        isVerified = this.isVerified,
        currentPrivacyRevision = this.currentPrivacyRevision,
        currentTermsRevision = this.currentTermsRevision,
        email = this.email,
        uuid = this.uuid
    )
}

/**
 * Copies the same ten fields back, so it reverses SsoUser.toAppData.
 */
fun SsoUserData.toRawData(): SsoUser {
    return SsoUser(
        username = this.username,
        picture = this.picture,
        firstName = this.firstName,
        lastName = this.lastName,
        twofaEnabled = this.twofaEnabled,
        isVerified = this.isVerified,
        currentPrivacyRevision = this.currentPrivacyRevision,
        currentTermsRevision = this.currentTermsRevision,
        email = this.email,
        uuid = this.uuid
    )
}

/**
 * Maps each constant by name with no else branch, so a new UiAuthType constant will not compile
 * until it gets a branch here.
 */
fun UiAuthType.toRawData(): AuthType {
    return when (this) {
        UiAuthType.UBIC -> AuthType.UBIC
        UiAuthType.UBIC_PKCE -> AuthType.UBIC_PKCE
    }
}

/**
 * The library's picture field becomes avatar; Account.toRawData maps it back to picture.
 */
fun RawAccount.toAppData(): Account {
    return Account(
        uuid = this.uuid,
        email = this.email,
        username = this.username,
        avatar = this.picture
    )
}

/**
 * Copies the four state fields into the app-side AccountApiState.
 */
fun AccountEntity.toAppData(): AccountApiState {
    val state = this as ColorToken
    return AccountApiState(
        apiVersion = state.apiVersion,
        accountType = state.accountType,
        isAccountOwner = state.isAccountOwner,
        appPackage = state.appPackage,
    )
}

/**
 * Reverses RawAccount.toAppData, writing avatar back into picture.
 */
fun Account.toRawData(): RawAccount {
    return RawAccount(
        uuid = this.uuid,
        email = this.email,
        username = this.username,
        picture = this.avatar
    )
}
