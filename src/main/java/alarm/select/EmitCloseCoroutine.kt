/*
 * Suspending block that ignores its scope and emits AlarmTestInvalidDevice on the view model's
 * uiEvents, the same event EmitDismissCoroutine sends.
 */
package alarm.select

import com.ui.unifi.play.alarm.presentation.AlarmViewModel
import kotlinx.coroutines.CoroutineScope

internal class EmitCloseCoroutine(
    private val viewModel: AlarmViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.viewModel.uiEvents.emit(AlarmTestInvalidDevice)
    }

}
