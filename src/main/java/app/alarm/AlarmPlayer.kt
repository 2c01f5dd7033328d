package app.alarm

import android.media.MediaPlayer
import javax.inject.Inject

/**
 * Plays the preview of an alarm sound while the user picks one.
 */
class AlarmPlayer @Inject constructor() {
    val mediaPlayer = MediaPlayer()

    /** Set once the prepared preview has started. */
    var prepared = false

    /** Stops the current preview and makes the player ready for a new data source. */
    fun stop() {
        if (prepared) mediaPlayer.stop()
        mediaPlayer.reset()
        prepared = false
    }

    /** Stops the preview when the screen is left. */
    fun stopPlayback() = stop()
}
