package com.ui.unifi.play.utility

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import java.security.KeyStore
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import org.json.JSONObject

object Utils {
    private const val SPOTIFY_PACKAGE = "com.spotify.music"

    fun isAndroidQOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun isAndroidSOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    fun isAndroidTOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /**
     * The arguments as a JSON object, in the map's order; an empty map gives "{}".
     */
    fun getJsonBodyFromArgs(args: Map<String, Any?>): String = JSONObject(args).toString()

    /**
     * The platform's default trust managers: a server certificate must chain to a CA the system trusts.
     */
    fun getInsecureTrustManager(): Array<TrustManager> =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }.trustManagers

    /**
     * Opens the Spotify app when installed, else its store page.
     */
    fun getSpotifyIntent(context: Context): Intent =
        context.packageManager.getLaunchIntentForPackage(SPOTIFY_PACKAGE)
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$SPOTIFY_PACKAGE"))

    fun openAppSettingsPage(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
