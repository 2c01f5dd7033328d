package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Forwards the lifecycle events of [thisActivity] (default: the composition's lifecycle owner) to
 * [observer] while this call is composed. Keyed on the owner only, as LifecycleObserverEffect is.
 */
@Composable
fun observeLifecycle(
    thisActivity: LifecycleOwner? = null,
    observer: (LifecycleOwner, Lifecycle.Event) -> Unit,
) {
    val owner = thisActivity ?: LocalLifecycleOwner.current
    DisposableEffect(owner) {
        val adapter = LifecycleEventObserver { source, event -> observer(source, event) }
        owner.lifecycle.addObserver(adapter)
        onDispose { owner.lifecycle.removeObserver(adapter) }
    }
}
