package app.ui.screens

import android.content.Context
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.ui.unifi.play.R

/**
 * Factory that creates a configured [PlayerView] for a given [ExoPlayer].
 *
 * @param color Shutter background colour.
 *
 * @return A fully configured [PlayerView].
 */
class PlayerViewFactory(
    private val player: ExoPlayer,
    private val color: Int
) : Function1<Context, PlayerView> {
    override fun invoke(context: Context): PlayerView =
        (View.inflate(context, R.layout.play_exo_player_view, null) as PlayerView).apply {
            this.player = this@PlayerViewFactory.player
            // Hides the on-screen playback controls.
            useController = false
            setShutterBackgroundColor(color)
        }
}
