package com.ui.sso.api

/**
 * What the account API reports about itself: its version, the account type it serves, whether
 * the calling app owns the accounts, and the package serving it.
 */
data class AccountState(
    val apiVersion: Int,
    val accountType: String,
    val isAccountOwner: Boolean,
    val appPackage: String,
)
