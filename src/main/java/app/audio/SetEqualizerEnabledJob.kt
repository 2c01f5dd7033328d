/*
 * Suspending job that gets a repository from the holder's provider each time it runs and sets the
 * console's equalizer enabled flag.
 */
package app.audio

import kotlinx.coroutines.CoroutineScope

class SetEqualizerEnabledJob(
    private val repository: DeviceRepositoryHolder,
    private val consoleId: String,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = repository.repositoryProvider.get()
        repo.setEqualizerEnabled(consoleId, enabled)
    }
}
