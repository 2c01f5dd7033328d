/*
 * Branches on the value of currentUserId. Values 0 and 4, and any value outside 0 to 4, open a
 * fixed web page through openUrl. Values 1, 2 and 3 start the intent returned by
 * Utils.getSpotifyIntent.
 */
package app.nav.graph

import android.content.Context
import logging.AppLogger
import app.util.openUrl
import com.ui.unifi.play.utility.Utils

// Opens a web page or the Spotify app, depending on the selected action.
class ExternalLinkAction(
    val context: Context,
    val currentUserId: Int
) : () -> Unit {
    override fun invoke() {
        when (currentUserId) {
            0 -> {
                openUrl(context, "https://store.vendor.example/")
            }

            1 -> {
                // startActivity can throw, for example ActivityNotFoundException when no app
                // handles the intent. The exception is logged and not rethrown, so the tap has no
                // visible effect.
                try {
                    context.startActivity(Utils.getSpotifyIntent(context))
                } catch (ex: Exception) {
                    AppLogger.logger.log(
                        "MusicControlPanel: Can't open Spotify. $ex",
                    )
                }
            }

            // Branches 1, 2 and 3 differ only in the screen name used in the log line.
            2 -> {
                try {
                    context.startActivity(Utils.getSpotifyIntent(context))
                } catch (ex: Exception) {
                    AppLogger.logger.log(
                        "NowPlayingBottomSheet: Can't open Spotify. $ex",
                    )
                }
            }

            3 -> {
                try {
                    context.startActivity(Utils.getSpotifyIntent(context))
                } catch (ex: Exception) {
                    AppLogger.logger.log(
                        "ConnectToSpotifyScreen: Can't open Spotify. $ex",
                    )
                }
            }

            4 -> {
                openUrl(context, "https://connect.spotify.com/")
            }

            else -> {
                // Every value outside 0 to 4, including negatives, opens this page.
                openUrl(context, "https://www.vendor.example/legal/")
            }
        }
    }
}
