package app.keys

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Hands each value of this flow to [onEvent] while the screen is at least started; a new [key]
 * restarts the collection, a new [onEvent] is simply used for the next value.
 */
@Composable
fun <T> Flow<T>.observeFlow(key: Any?, onEvent: (T) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val handler = rememberUpdatedState(onEvent)
    LaunchedEffect(this, lifecycleOwner, key) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { handler.value(it) }
        }
    }
}

@Composable
@JvmName("observeFlowOf")
fun <T> observeFlow(flow: Flow<T>, key: Any?, onEvent: (T) -> Unit) = flow.observeFlow(key, onEvent)
