package app.setup.ui

import androidx.lifecycle.viewModelScope
import com.ui.unifi.play.setup.SelectSetupStandaloneDeviceViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts the search minute: unless cancelled first, the screen gets StandaloneSearchEvent when it
 * ends.
 */
fun startSearchTimer(model: SelectSetupStandaloneDeviceViewModel): Job =
    model.viewModelScope.launch { emitStandaloneSearchAfterDelay(model) }
