package app.timer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.keys.TimeFormats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Timer that tracks the seconds elapsed since a start time and updates every 0.5s
class ElapsedTimer(
    startSeconds: Long? = null,
) : CoroutineScope by CoroutineScope(Dispatchers.IO) {
    // Use provided start time or zero when none is given
    private val startSeconds = startSeconds ?: 0L
    val FORMAT_STYLE = 4

    // Update interval in milliseconds (0.5 seconds)
    private val updateIntervalMs = 500L

    // State to hold the elapsed seconds
    private val elapsedSeconds = mutableStateOf(this.startSeconds)

    /**
     * Holds startSeconds itself until the first update. Writes from outside are overwritten on
     * each tick.
     */
    val elapsed: MutableState<Long> = elapsedSeconds

    // State to hold the formatted text
    private val displayText =
        mutableStateOf(
            TimeFormats.formatElapsed(
                FORMAT_STYLE,
                elapsedSeconds.value,
            ),
        )

    val text: MutableState<String> = displayText

    var job: Job? = null

    /**
     * startSeconds must be in epoch seconds. With the default 0, elapsed becomes the whole epoch
     * second count.
     */
    fun startUpdates() {
        // Each cycle launches a new coroutine and job keeps only the latest, so a second
        // startUpdates call runs two loops.
        job = launch {
            // Calculate elapsed time since start
            elapsedSeconds.value =
                System.currentTimeMillis() / 1000 - this@ElapsedTimer.startSeconds

            // Format and update the display text
            displayText.value =
                TimeFormats.formatElapsed(
                    FORMAT_STYLE,
                    elapsedSeconds.value,
                )

            // Wait for next update cycle (0.5 seconds)
            delay(updateIntervalMs)

            // Launch the next update cycle
            startUpdates()
        }
    }
}
