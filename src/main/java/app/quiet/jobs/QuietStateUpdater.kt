package app.quiet.jobs

import com.ui.unifi.play.quiet.presentation.QuietViewModel
import kotlinx.coroutines.flow.update

/** Writes the given start and end times into the Quiet configuration state. */
class QuietStateUpdater(private val viewModel: QuietViewModel) : (Int, Int, Int, Int) -> Unit {
    override fun invoke(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) {
        // update retries the lambda if another writer changes the state meanwhile. Fields other
        // than the four times keep their values, and no ranges are checked.
        viewModel.state.update {
            it.copy(
                startHour = startHour,
                startMinute = startMinute,
                endHour = endHour,
                endMinute = endMinute,
            )
        }
    }
}
