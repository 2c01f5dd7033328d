package app.console.tasks

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ui.unifi.play.utility.IMqttManagerListener
import errors.ViewModelExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * MQTT-aware ViewModel base.
 */
abstract class MqttAwareViewModel(
    application: Application,
) : AndroidViewModel(application),
    IMqttManagerListener {
    /**
     * Exception handler for coroutines launched from this view model.
     */
    val handler = ViewModelExceptionHandler(this)

    /**
     * Launches [block] in viewModelScope with [handler].
     *
     * @param block Block to run.
     * @return The launched job.
     */
    fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(handler) {
            // Exceptions not caught inside block reach handler. The job is cancelled with
            // viewModelScope when the view model is cleared, and block receives this launch's
            // scope, so coroutines it starts finish before the job completes.
            ScopeBlockWrapper(block).invoke(this)
        }

    /**
     * Does nothing by default.
     *
     * @param id Console id.
     */
    override fun onConnected(id: String) {}

    /**
     * Does nothing by default.
     *
     * @param id Console id.
     * @param cause Failure cause.
     */
    override fun onFailure(
        id: String,
        cause: Throwable,
    ) {}
}
