package app.support2

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import logging.AppLogger

class MailAppChecker(
    private val deps: SupportDependencies,
) {

    /**
     * Checks whether an application capable of handling a send email intent exists.
     */
    suspend fun isMailAppAvailable(): Boolean {
        // ACTION_SENDTO with a bare mailto: URI matches only apps that handle email, not general
        // share targets.
        val sendEmailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
        }

        // Check what apps can handle the email intent
        val emailApps = deps.context.packageManager.queryIntentActivities(
            sendEmailIntent, PackageManager.MATCH_ALL
        )
        AppLogger.logger.debug("isMailAppAvailable(): emailApps: size = ${emailApps.size}")
        // True if any activity resolved; no app is launched here.
        return emailApps.isNotEmpty()
    }

}
