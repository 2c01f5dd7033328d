/*
 * Suspending block that ignores its CoroutineScope argument and emits AlarmSaved on the given
 * AlarmViewModel's uiEvents.
 */
package alarm.select

import com.ui.unifi.play.alarm.presentation.AlarmViewModel
import kotlinx.coroutines.CoroutineScope

internal class EmitAlarmSavedCoroutine(
    private val viewModel: AlarmViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.viewModel.uiEvents.emit(AlarmSaved)
    }

}
