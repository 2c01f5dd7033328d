/*
 * Acts as a one-argument callback whose behaviour is fixed by the integer mode given at
 * construction. In mode 0 the argument is a URL string that opens in a Custom Tab. In any other
 * mode the argument is a ConnectEvent, which either opens a fixed pairing page, starts an
 * installed app through its launch intent, or hands a store listing URL to BigKey.openUrl. Launch
 * failures on both Custom Tab paths are caught and logged with Timber.
 */
package app.ui.home

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.connect.ui.ConnectEvent
import app.connect.ui.LaunchPlayer
import app.connect.ui.OpenPlayStore
import app.connect.ui.PairRequested
import app.keys.BigKey
import timber.log.Timber

/**
 * Opens URLs in Custom Tabs. Mode 0 takes a URL string; any other mode handles a [ConnectEvent].
 */
class CustomTabLauncher(
    private val context: Context,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The cast runs before runCatching, so a non-String argument throws instead of
                // being logged.
                val url = value as String
                val customTabsIntent = CustomTabsIntent.Builder().build()
                runCatching {
                    customTabsIntent.launchUrl(
                        context,
                        Uri.parse(url)
                    )
                }.onFailure { error ->
                    Timber.tag("CustomTabLauncher")
                    Timber.e(error, "Failed to launch URL: $url")
                }
            }

            else -> {
                when (value as ConnectEvent) {
                    is PairRequested -> {
                        val pairUrl = "https://business.soundtrackyourbrand.com/connect/unifi/pair?redirect=unifi-play://soundtrack/pair"
                        CustomTabsIntent.Builder()
                            .build()
                            .runCatching { launchUrl(context, Uri.parse(pairUrl)) }
                            .onFailure { error ->
                                Timber.tag("CustomTabLauncher")
                                Timber.e(error, "Failed to launch URL: $pairUrl")
                            }
                    }

                    LaunchPlayer -> {
                        // getLaunchIntentForPackage returns null when that package is not
                        // installed or has no launch activity, and the call then does nothing.
                        context.packageManager.getLaunchIntentForPackage("com.soundtrackyourbrand.soundtrack.player")?.let(context::startActivity)
                    }

                    OpenPlayStore -> {
                        BigKey.openUrl(
                            context,
                            "https://play.google.com/store/apps/details?id=com.soundtrackyourbrand.soundtrack.player"
                        )
                    }
                }
            }
        }
    }
}
