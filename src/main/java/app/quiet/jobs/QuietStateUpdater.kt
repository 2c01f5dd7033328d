package app.quiet.jobs

import com.ui.unifi.play.quiet.presentation.QuietViewModel
import functions.ScreenContent
import kotlinx.coroutines.flow.update

/** Writes the given start and end times into the Quiet configuration state. */
class QuietStateUpdater(private val viewModel: QuietViewModel) : ScreenContent {
    override fun invoke(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) {
        // update retries the lambda if another writer changes the state meanwhile. Fields other
        // than the four times keep their values, and no ranges are checked.
        viewModel.quietConfigState.update {
            it.copy(
                startHour = startHour,
                startMinute = startMinute,
                endHour = endHour,
                endMinute = endMinute,
            )
        }
    }
}
