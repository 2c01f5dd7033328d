package app.audio

import app.equalizer.ui.PresetItem
import kotlinx.coroutines.CoroutineScope

class SetAudioProfileJob(
    private val repository: DeviceRepositoryHolder,
    private val consoleId: String,
    private val profile: PresetItem,
    private val profileId: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The control repository is fetched on every run, not when the job is built.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = repository.controlRepository.get()
        // The profile and its id travel together in mode 1.
        repo.setAudioProfile(consoleId, ActionDispatcher(1, profile, profileId))
    }
}
