/*
 * Runs as a suspend callback on a coroutine scope, getting a control repository from the holder's
 * provider and asking it to set the audio profile under the given name.
 */
package app.audio

import app.equalizer.ui.PresetItem
import com.ui.unifi.play.model.repository.console.IControlRepository
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
class SetAudioProfileContinuation(
    val repositoryHolder: DeviceRepositoryHolder,
    val name: String,
    val audioProfile: PresetItem,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The repository is looked up on every invocation, not kept as a field.
        val repository: IControlRepository = repositoryHolder.repositoryProvider.get()
        repository.setAudioProfile(name, PresetMapBuilder(audioProfile, 0) as MutableMap<String, Any>.() -> Unit)
    }

}
