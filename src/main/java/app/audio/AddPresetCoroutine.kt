package app.audio

import com.ui.unifi.play.model.repository.console.IControlRepository
import com.ui.unifi.play.ucore.data.AudioProfile
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

/** Sends a new custom equalizer preset built from [bands] to the device. */
@Suppress("UNCHECKED_CAST")
class AddPresetCoroutine(
    private val manager: DeviceRepositoryHolder,
    private val deviceId: String,
    private val bands: ImmutableList<*>,
    private val presetName: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The repository is fetched from the provider each time the coroutine runs.
        val repository: IControlRepository = manager.repositoryProvider.get()
        // The cast checks only that this is a one-argument function, since generics are erased.
        // New custom preset: flat bass/treble plus the band table (ActionDispatcher's kind 0).
        val update: MutableMap<String, Any>.() -> Unit = {
            put("profile", AudioProfile.CUSTOM.type)
            put("bass", 0)
            put("treble", 0)
            put("table", toTable(bands))
            put("preset_action", "add")
            put("preset_name", presetName)
            // Whole seconds: 12_345 ms becomes 12.
            put("timestamp", System.currentTimeMillis() / 1000L)
        }
        repository.setAudioProfile(deviceId, update)
    }
}
