/*
 * Holds an account's API version, type, ownership flag and package.
 */
package com.ui.unifi.play.model.repository.sso.data

class AccountApiState(
    val apiVersion: Int,
    val accountType: String,
    val isAccountOwner: Boolean,
    val appPackage: String,
)
