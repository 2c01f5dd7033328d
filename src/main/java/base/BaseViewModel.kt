package base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the application-scoped view models: work launched through it runs in
 * viewModelScope, so it is cancelled with the view model.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {
    fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(block = block)

    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(block = block)
}
