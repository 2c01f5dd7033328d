package app.ui.card

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

/** Counts [remainingSeconds] down by one each second, for as long as the calling effect runs. */
internal suspend fun countdownTick(remainingSeconds: MutableLongState) {
    while (true) {
        delay(1_000L)
        remainingSeconds.longValue -= 1
    }
}
