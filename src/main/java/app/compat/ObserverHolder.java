/*
 * Shared state for StateObserverLauncher and StateCollector: the running collection job, the
 * latest WifiData (null before any item arrives), and the scope handed to NetworkMonitorCoroutine.
 */
package app.compat;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ObserverHolder {
    public Job job;
    public final MutableStateFlow<WifiData> state;
    public final CoroutineScope scope;

    public ObserverHolder(CoroutineScope dataStoreFactory) {
        this.scope = dataStoreFactory;
        this.state = StateFlowKt.MutableStateFlow(null);
    }
}
