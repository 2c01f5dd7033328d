/*
 * Builds the quiet schedule edit screen and the event handling that runs beside it.
 * QuietSettingsScreen reads QuietViewModel.uiState and sends save, day, time and delete actions to
 * the view model's methods. Ringtone, wind-down and back navigation go to callbacks from the
 * caller. QuietSettingsScreenTooltips collects the view model's events flow and passes each event
 * to handleQuietEvent. It also supplies the alarm dialog controller, a context, and two prebuilt
 * bottom sheets that any handler can show.
 */
package app.quiet.jobs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.keys.observeFlow
import app.player.ui.AlarmDialogController
import app.player.ui.BottomSheet
import app.nav.graph.AppLocals
import app.ui.scaffold.ScreenScaffold as SettingsScaffold
import app.ui.screens.SaveTopBar
import ui.icons.IconSet
import com.ui.unifi.play.R
import com.ui.unifi.play.quiet.presentation.QuietViewModel
import kotlinx.coroutines.flow.Flow

// Close icon shown on both quiet settings tooltips.
val closeIconKey = IconSet.closePrimaryFilled

/**
 * Adds a save top bar to QuietSettingsBody and holds the editable start and end times as local
 * Compose state.
 */
@Composable
fun QuietSettingsContent(
    uiState: QuietUiState,
    menuTitle: String,
    onToolBarBackAction: () -> Unit,
    onSave: () -> Unit,
    onRingtoneClick: (String) -> Unit,
    onWindDownClick: (String) -> Unit,
    onQuietDayChange: (List<Int>) -> Unit,
    onSetTime: (Int, Int, Int, Int) -> Unit,
    onDeleteClick: (() -> Unit)?
) {
    // remember has no keys, so these four values are read from uiState only on first composition.
    // Later uiState changes do not reset them. For example, state arriving with startHour 22 after
    // a first 0 leaves startHour at 0.
    val startHour =
        remember {
            mutableIntStateOf(
                uiState.startHour
            )
        }
    val startMinute =
        remember {
            mutableIntStateOf(
                uiState.startMinute
            )
        }
    val endHour =

        remember {
            mutableIntStateOf(
                uiState.endHour
            )
        }
    val endMinute =
        remember {
            mutableIntStateOf(
                uiState.endMinute
            )
        }


    // The body receives both the mutable time holders and onSetTime, so it can update the local
    // fields and report the four values to the view model.
    SettingsScaffold(
        topBar = {
            SaveTopBar(
                title = menuTitle,
                navigation = onToolBarBackAction,
                onSave = onSave
            )
        },
        content = {
            QuietSettingsBody(
                onSetTime = onSetTime,
                startHour = startHour,
                startMinute = startMinute,
                endHour = endHour,
                endMinute = endMinute,
                uiState = uiState,
                onQuietDayChange = onQuietDayChange,
                onRingtoneClick = onRingtoneClick,
                onWindDownClick = onWindDownClick,
                onDeleteClick = onDeleteClick
            )
        }
    )
}

@Composable
fun QuietSettingsScreen(
    viewModel: QuietViewModel,
    title: String,
    onDeleteClick: (() -> Unit)?,
    onToolBarBackAction: () -> Unit,
    onRingtoneClick: (String) -> Unit,
    onWindDownClick: (String) -> Unit,
) {
    // Recomposes whenever the view model emits new state, while the lifecycle is at least started.
    val uis = viewModel.uiState.collectAsStateWithLifecycle()

    QuietSettingsContent(
        uiState = uis.value,
        menuTitle = title,
        onToolBarBackAction = onToolBarBackAction,
        onSave = viewModel::saveQuiet,
        onRingtoneClick = onRingtoneClick,
        onWindDownClick = onWindDownClick,
        onQuietDayChange = viewModel::onQuietDayChange,
        onSetTime = viewModel::setQuietTime,
        onDeleteClick = onDeleteClick
    )
    // Composed alongside the content, so events are handled for as long as the screen is shown.
    QuietSettingsScreenTooltips(
        quietSchedule = viewModel.events,
        navigateUp = onToolBarBackAction,
        deleteQuiet = viewModel::deleteQuiet,
        setQuietDay = viewModel::setQuietDay
    )

}


@Composable
fun QuietSettingsScreenTooltips(
    quietSchedule: Flow<*>,
    navigateUp: () -> Unit,
    deleteQuiet: () -> Unit,
    setQuietDay: (List<Int>) -> Unit
) {
    val context = LocalContext.current
    // The cast throws ClassCastException if the provided controller is not an
    // AlarmDialogController.
    val dialog = AppLocals.LocalAlarmDialogController.current as AlarmDialogController

    // The primary button and the close icon both only close the tooltip. Both sheets share the
    // same button label string.
    val windDownTooltip = BottomSheet(
        title = context.getString(R.string.window_wind_down),
        subtitle = context.getString(R.string.window_wind_tip_wrapup),
        primaryButtonText = context.getString(R.string.window_wrapup_button),
        onPrimaryButtonClick = dialog::closeTooltipDialog,
        closeIcon = closeIconKey,
        onCloseClick = dialog::closeTooltipDialog
    )
    val wrapUpTooltip = BottomSheet(
        title = context.getString(R.string.window_wrapup_title),
        subtitle = context.getString(R.string.window_wrapup_description),
        primaryButtonText = context.getString(R.string.window_wrapup_button),
        onPrimaryButtonClick = dialog::closeTooltipDialog,
        closeIcon = closeIconKey,
        onCloseClick = dialog::closeTooltipDialog
    )
    // Every value collected from the events flow goes to handleQuietEvent, together with the
    // dialog, the context, both sheets and the navigation, delete and day callbacks. That function
    // decides what each event does.
    observeFlow(
        flow = quietSchedule,
        key = null,
        onEvent = { event: Any? ->
            handleQuietEvent(
                event,
                dialog,
                context,
                navigateUp,
                windDownTooltip,
                wrapUpTooltip,
                deleteQuiet,
                setQuietDay
            )
        }
    )
}
