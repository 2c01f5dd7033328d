/*
 * Gets the control repository from the holder and sends one device a preset change, with the
 * update built by PresetMapBuilder from the preset.
 */
package app.audio

import app.equalizer.ui.PresetItem
import com.ui.unifi.play.model.repository.console.IControlRepository
import kotlinx.coroutines.CoroutineScope

/** Sends a change to an existing custom equalizer preset to the device. */
@Suppress("UNCHECKED_CAST")
class ModifyPresetCoroutine(
    private val manager: DeviceRepositoryHolder,
    private val deviceId: String,
    private val preset: PresetItem,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository: IControlRepository = manager.repositoryProvider.get()
        // This cast is unchecked; at runtime it only verifies a one-argument function.
        val update = PresetMapBuilder(preset, 1) as (MutableMap<String, Any>) -> Unit
        repository.setAudioProfile(deviceId, update)
    }
}
