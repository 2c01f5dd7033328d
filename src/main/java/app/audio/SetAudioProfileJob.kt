package app.audio

import app.equalizer.ui.PresetItem
import com.ui.unifi.play.ucore.data.AudioProfile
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
        val repo = repository.repositoryProvider.get()
        // The profile and its id travel together in mode 1.
        // Rename an existing custom preset (ActionDispatcher's kind 1).
        repo.setAudioProfile(consoleId) {
            put("profile", AudioProfile.CUSTOM.type)
            put("preset_action", "mod")
            put("preset_name", profile.name)
            put("preset_rename", profileId)
        }
    }
}
