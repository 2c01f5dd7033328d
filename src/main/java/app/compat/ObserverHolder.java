package app.compat;

import app.continuation.LaunchedJob;
import app.datastore.DataStoreFactory;
import app.flow.FlowOperators;
import app.flow.ObservableState;

public final class ObserverHolder {
    public LaunchedJob job;
    public final ObservableState state;
    public final DataStoreFactory scope;

    public ObserverHolder(DataStoreFactory dataStoreFactory) {
        this.scope = dataStoreFactory;
        // state stays null until the first WifiData arrives, and job stays null until a launch.
        this.state = FlowOperators.MutableStateFlow(null);
    }
}
