/*
 * Once preparation completes, rewinds and starts the stored player, then marks the owner as
 * prepared.
 */
package app.flow4

import app.alarm.AlarmPlayer
import android.media.MediaPlayer

class PreparedListener(val player: MediaPlayer, val owner: AlarmPlayer) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        player.seekTo(0)
        player.start()
        owner.prepared = true
    }

}
