package alarm.select

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import app.ui.column.UiColumnWithDividersKt
import app.ui.screens.RouteLambda
import app.ui.screens.SliderKt
import app.ui.selection.SelectDurationLambda

// caseId 0 renders the duration rows, any other value wraps them in a column with dividers
class ColumnContent(val uiState: AlarmDurationsUiState, val onEvent: RouteLambda, val caseId: Int) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(a: Any?, p2: Composer, p3: Int) {
        when (caseId) {
            // This branch has no skip check, so every call re-emits one row per duration.
            0 -> {
                val alarmDurations = uiState.durations
                val size = alarmDurations.size
                var index = 0
                // An empty durations list emits no rows.
                while (index < size) {
                    val duration = alarmDurations[index]
                    val title = duration.name
                    // Each row gets its own replaceable group, so each row keeps its own
                    // remembered click handler.
                    p2.startReplaceableGroup(192018348)
                    val onEvent = onEvent
                    // The handler is rebuilt when either onEvent or that row's duration changes.
                    val changed = p2.changed(onEvent) or p2.changed(duration)
                    var remembered = p2.rememberedValue()
                    if (changed || remembered == Composer.Empty) {
                        remembered = SelectDurationLambda(26, onEvent, duration)
                        p2.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function1<*, *>
                    p2.endReplaceableGroup()
                    SliderKt.Slider(null, title, null, duration.selected, null, 0.0f, onClick, null, false, null, p2, 0, 949)
                    index++
                }
            }
            else -> {
                // Skips only when the masked flags equal 16 and the composer allows skipping.
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    val onEvent = onEvent
                    UiColumnWithDividersKt.UiColumnWithDividers(null, null,
                        ComposableLambdaKt.composableLambda(p2, -1752987027, true, ColumnContent(uiState, onEvent, 0)),
                        p2, 384, 3)
                }
            }
        }
    }
}
