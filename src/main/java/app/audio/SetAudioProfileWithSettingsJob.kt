package app.audio

import app.audio4.ItemList
import app.equalizer.ui.PresetItem
import kotlinx.coroutines.CoroutineScope

class SetAudioProfileWithSettingsJob(
    private val repository: DeviceRepositoryHolder,
    private val consoleId: String,
    private val profile: PresetItem,
    private val settings: ItemList,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = repository.controlRepository.get()
        // The preset and its settings are sent together in a single setAudioProfile call.
        repo.setAudioProfile(consoleId, ActionDispatcher(profile, settings))
    }
}
