/*
 * Saves a quiet entry through the update repository, optionally deletes the current config
 * afterwards, then emits ControlButtonUpdate.
 */
package app.quiet.jobs

import com.ui.unifi.play.quiet.presentation.QuietViewModel
import kotlinx.coroutines.coroutineScope

context(viewModel: QuietViewModel)
suspend fun setQuietEntry(
    deviceId: String,
    scheduleId: String,
    setQuiet: Quiet,
    deleteAfterSave: Boolean,
) {
    // An empty device id emits ApplicationComponent and stops before any save.
    if (deviceId.isEmpty()) {
        viewModel.eventFlow.emit(ApplicationComponent)
        return
    }

    viewModel.updateUseCase.repository.get().setQuiet(deviceId, scheduleId, setQuiet)
    // The delete uses the view model's own device id and config id, not the arguments given here.
    if (deleteAfterSave) {
        coroutineScope {
            deleteQuietEntries(this)
        }
    }
    viewModel.eventFlow.emit(ControlButtonUpdate)
}
