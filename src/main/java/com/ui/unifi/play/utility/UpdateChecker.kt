/*
 * Lists the outcomes UpdateCenter can report. Two variants carry version pairs plus a download
 * link, one carries a device's current and newest versions, and three objects mark no update, an
 * up-to-date device, or missing configs.
 */
package com.ui.unifi.play.utility

sealed class UpdateChecker {
    /**
     * check never passes url, so instances it builds always carry APP_URL_OFFICIAL.
     */
    data class AppUpdate(
            val currentVersion: String,
            val requiredMinVersion: String,
            val url: String = APP_URL_OFFICIAL) : UpdateChecker()

    /**
     * Built by check when the backend is below the app's fixed minimum. Its url defaults to
     * APPLICATION_URL.
     */
    data class ApplicationUpdate(
            val currentVersion: String,
            val requiredMinVersion: String,
            val url: String = APPLICATION_URL) : UpdateChecker()

    data class DeviceUpdatable(
            val currentVersion: String,
            val newestVersion: String) : UpdateChecker()

    object DeviceIsNewest : UpdateChecker()

    /**
     * Returned by check only when configs is null.
     */
    object Fail : UpdateChecker()

    object None : UpdateChecker()

    companion object {
        const val APP_URL_OFFICIAL = """https://play.google.com/store/apps/details?id=YOUR_APP_ID"""
        const val APP_URL_EA = """https://appdistribution.firebase.dev/i/YOUR_EA_INVITE_ID"""
        const val APP_URL_ALPHA = """https://appdistribution.firebase.dev/i/YOUR_ALPHA_INVITE_ID"""
        const val APP_URL_INTERNAL = """https://appdistribution.firebase.dev/i/YOUR_INTERNAL_INVITE_ID"""
        const val APPLICATION_URL = """https://portal.example/"""
    }
}
