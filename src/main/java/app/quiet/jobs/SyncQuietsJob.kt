/*
 * Removes newly chosen weekdays from the quiets held in the view model's selectedDays, then
 * records the chosen days in the quiet state. Each quiet is left alone, deleted through the device
 * store, or rewritten through the quiets store. The state update runs only after every quiet has
 * been handled.
 */
package app.quiet.jobs

import com.ui.unifi.play.quiet.presentation.QuietViewModel
import java.time.DayOfWeek
import kotlinx.coroutines.flow.update

class SyncQuietsJob(
    private val viewModel: QuietViewModel,
    private val dayOfWeeks: List<DayOfWeek>,
) {
    // Takes the given days away from every other quiet; a quiet left without days is deleted.
    suspend operator fun invoke() {
        val days = dayOfWeeks.toSet()
        for (quiet in viewModel.selectedDays.value) {
            // A quiet with no day in common with the chosen days needs no change.
            val affectedDays = quiet.dayOfWeeks.intersect(days)
                .takeIf { it.isNotEmpty() } ?: continue

            // Example: a quiet on Mon, Tue and Wed with chosen days Tue and Fri has Tue affected.
            // Mon and Wed remain, and the quiet is saved with those two days.
            val remainingDays = quiet.dayOfWeeks.minus(affectedDays)
            if (remainingDays.isEmpty()) {
                viewModel.deviceStore.api.get().deleteQuiet(quiet.deviceId, quiet.id)
                continue
            }

            val modifiedQuiet = quiet.copy(dayOfWeeks = remainingDays)
            viewModel.quietsStore.api.get().setQuiet(quiet.deviceId, "mod", modifiedQuiet)
        }

        viewModel.quietState.update { it.copy(dayOfWeeks = dayOfWeeks) }
    }
}
