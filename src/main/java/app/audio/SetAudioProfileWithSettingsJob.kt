package app.audio

import app.audio4.ItemList
import app.equalizer.ui.PresetItem
import com.ui.unifi.play.ucore.data.AudioProfile
import kotlinx.coroutines.CoroutineScope

class SetAudioProfileWithSettingsJob(
    private val repository: DeviceRepositoryHolder,
    private val consoleId: String,
    private val profile: PresetItem,
    private val settings: ItemList<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = repository.repositoryProvider.get()
        // The preset and its settings are sent together in a single setAudioProfile call.
        // Replace the band table of an existing custom preset (ActionDispatcher's kind 2).
        repo.setAudioProfile(consoleId) {
            put("profile", AudioProfile.CUSTOM.type)
            put("preset_name", profile.name)
            put("preset_action", "mod")
            put("table", toTable(settings))
        }
    }
}
