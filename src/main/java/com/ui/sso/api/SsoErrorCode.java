/*
 * Five constants naming the failure kinds the sso API layer reports; they carry no fields or
 * behavior.
 */
package com.ui.sso.api;

public enum SsoErrorCode {
    ACCESS_RESTRICTED,
    ACCOUNT_NOT_FOUND,
    ACCOUNT_CREATION_FAILED,
    ACCOUNT_DELETION_FAILED,
    ILLEGAL_ACCOUNT_STATE
}
