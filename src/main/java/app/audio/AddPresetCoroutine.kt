package app.audio

import com.ui.unifi.play.model.repository.console.IControlRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

/** Sends a new custom equalizer preset built from [bands] to the device. */
@Suppress("UNCHECKED_CAST")
class AddPresetCoroutine(
    private val manager: EqualizerPresetManager,
    private val deviceId: String,
    private val bands: ImmutableList<*>,
    private val presetName: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The repository is fetched from the provider each time the coroutine runs.
        val repository: IControlRepository = manager.repositoryProvider.get()
        // The cast checks only that this is a one-argument function, since generics are erased.
        val update = ActionDispatcher(0, bands, presetName) as (MutableMap<String, Any?>) -> Unit
        repository.setAudioProfile(deviceId, update)
    }
}
