package app.ui.screens

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

class PlayerViewCallback(private val player: ExoPlayer, private val mode: Int) : (PlayerView) -> Unit {
    override fun invoke(viewEl: PlayerView) {
        // Mode 0 releases the player; any other mode attaches it to the view.
        when(mode) {
            0 -> { player.release() }
            else -> {
                val oldPlayer: Player? = viewEl.player
                // Skips the release when both are the same instance, so the player being
                // attached is not released when it is already on the view.
                if (oldPlayer !== player) oldPlayer?.release()
                viewEl.player = player
            }
        }
    }
}
