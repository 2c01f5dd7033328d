/*
 * Deletes the current quiet config for the selected device, emitting an event instead when the
 * device or config id is missing.
 */
package app.quiet.jobs

import com.ui.unifi.play.quiet.presentation.QuietViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

context(viewModel: QuietViewModel)
suspend fun deleteQuietEntries(scope: CoroutineScope) {
    val deviceId = viewModel.deviceId
    // The device check comes first, so a missing device is reported even when the id is also
    // empty.
    if (deviceId == null) {
        return viewModel.eventFlow.emit(NoDeviceSelected)
    }
    if (viewModel.quietConfig.id.isEmpty()) {
        return viewModel.eventFlow.emit(ControlRepositoryHolder)
    }
    // isSaving is raised before the repository call and is not cleared here.
    viewModel.isSaving.update { true }
    viewModel.deleteUseCase.repository.get().deleteQuiet(viewModel.quietConfig.id, deviceId)
}
