/*
 * Runs a SyncQuietsJob for the given weekdays inside coroutineScope, so invoke returns only after
 * that sync finishes.
 */
package app.quiet.jobs

import com.ui.unifi.play.quiet.presentation.QuietViewModel
import java.time.DayOfWeek
import kotlinx.coroutines.coroutineScope

class QuietsLoadJob(
    private val viewModel: QuietViewModel,
    private val dayOfWeeks: List<DayOfWeek>,
) {
    suspend operator fun invoke() = coroutineScope {
        viewModel.run {
            SyncQuietsJob(viewModel, dayOfWeeks = dayOfWeeks)()
        }
    }
}
