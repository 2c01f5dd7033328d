package update

import androidx.datastore.preferences.core.Preferences
import app.store.ConfigRepository
import app.updates.UpdateRepositoryHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import onboarding.forceUpdateDataStore
import onboarding.updateProgressDataStore

/** What the app-update prompt shows. */
sealed class AppUpdateUiState

/** No newer app is required. */
data object NoUpdate : AppUpdateUiState()

/** The upstream values, nulls dropped when [skipNulls] is set. */
class FilteredFlow<T>(private val upstream: Flow<T?>, private val skipNulls: Boolean) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) =
        upstream.collect { if (it != null || !skipNulls) collector.emit(it) }
}

val UpdateRepositoryHolder.repository: ConfigRepository get() = updateRepository

/** The force-update settings the app keeps. */
val ConfigRepository.stateFlow: Flow<Preferences> get() = application.forceUpdateDataStore.data

/** The progress of a running update. */
val ConfigRepository.statusFlow: Flow<Preferences> get() = application.updateProgressDataStore.data

/** The app updates itself through the store only; no in-app update is offered. */
@Suppress("UNUSED_PARAMETER")
fun UpdateRepositoryHolder.toUiState(state: Preferences, status: Preferences?): AppUpdateUiState = NoUpdate
