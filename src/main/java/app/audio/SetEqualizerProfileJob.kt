/*
 * Suspending job that gets a repository from the holder's provider each time it runs. It then
 * makes one setAudioProfile call for the console, with the map filled by an EqualizerMapBuilder
 * over profile, settings and enabled.
 */
package app.audio

import app.audio4.ItemList
import com.ui.unifi.play.equalizer.data.EqualizerProfile
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
class SetEqualizerProfileJob(
    private val repository: DeviceRepositoryHolder,
    private val consoleId: String,
    private val profile: EqualizerProfile,
    private val settings: ItemList<*>,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = repository.repositoryProvider.get()
        repo.setAudioProfile(consoleId, EqualizerMapBuilder(profile, settings, enabled) as MutableMap<String, Any>.() -> Unit)
    }
}
