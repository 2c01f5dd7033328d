/*
 * Possible approval outcomes: Approved carries a token, Error carries its cause, and Canceled and
 * Expired carry nothing.
 */
package com.ui.unifi.core.sso.models

sealed interface LoginTokenApprovalResult {

    data class Approved(val token: String) : LoginTokenApprovalResult

    object Canceled : LoginTokenApprovalResult

    object Expired : LoginTokenApprovalResult

    data class Error(val cause: Throwable) : LoginTokenApprovalResult
}
