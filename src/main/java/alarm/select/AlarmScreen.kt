package alarm.select

import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.StringResources_androidKt
import androidx.lifecycle.compose.FlowExtKt
import app.player.ui.AlarmDialogController
import app.equalizer.ui.MultiCaseFunction
import app.device.DispatchingReference
import app.navigation.NavigateUpAction
import app.torvetor.NavigationCallbacks
import app.ui.common.ContextLambda
import app.equalizer.ui.ScreenContentLambda
import app.setup.ui.MultiCaseCallback
import app.ui.locals.CompositionLocals
import app.ui.restart.TooltipLambda
import app.ui.scaffold.ScreenScaffoldKt
import app.ui.screens.RouteLambda
import app.ui.screens.TopBarLambda
import com.ui.unifi.play.alarm.presentation.AlarmViewModel
import kotlin.reflect.KFunction

fun AlarmScreen(viewModel: AlarmViewModel, title: String, shouldShowMenuItemDelete: Boolean, navigator: NavigateUpAction, onNameChange: NavigationCallbacks, onDaysChange: NavigationCallbacks, onSoundChange: NavigationCallbacks, onTimeChange: NavigationCallbacks, onDurationChange: NavigationCallbacks, composer: Composer, a_: Int) {
    val composer1 = composer.startRestartGroup(-1088385502)
    // sharedState is collected only while the lifecycle is active, so m1 holds the last state seen
    // before the screen stopped.
    val flowExt: State<AlarmSettingUiState> = FlowExtKt.collectAsStateWithLifecycle(viewModel.sharedState, null, null, null, composer1, 8, 7)
    // Keyed on the lifecycle owner, so the effect is disposed and started again when that owner
    // changes.
    EffectsKt.DisposableEffect(composer1.consume(LocalLifecycleOwner), RouteLambda(viewModel, 26), composer1, 8)
    val m1 = flowExt.value
    val saveAlarm = MultiCaseFunction(0, viewModel, AlarmViewModel::class.java, "saveAlarm", "saveAlarm()V", 0, 18)
    val setAlarmName = NavigationCallbacks(1, viewModel, AlarmViewModel::class.java, "setAlarmName", "setAlarmName(Ljava/lang/String;)V", 0, 14)
    val setAlarmTime = DispatchingReference(2, viewModel, AlarmViewModel::class.java, "setAlarmTime", "setAlarmTime(II)V", 0, 19)
    val setAlarmVolume = DispatchingReference(2, viewModel, AlarmViewModel::class.java, "setAlarmVolume", "setAlarmVolume(IZ)V", 0, 20)
    val toggleTestAlarm = MultiCaseFunction(0, viewModel, AlarmViewModel::class.java, "toggleTestAlarm", "toggleTestAlarm()V", 0, 19)
    // Testing is only offered once a device is assigned to the alarm
    val testAlarm = if (flowExt.value.alarm.device != null) toggleTestAlarm else null
    val onDeleteAlarm = MultiCaseFunction(0, viewModel, AlarmViewModel::class.java, "onDeleteAlarm", "onDeleteAlarm()V", 0, 20)
    // The delete action is passed only when shouldShowMenuItemDelete is true; otherwise null goes
    // in its place.
    rememberTitle2(m1, title, navigator, saveAlarm, onNameChange, onDaysChange, onSoundChange, onTimeChange, onDurationChange, setAlarmName, setAlarmVolume, setAlarmTime, testAlarm, if (shouldShowMenuItemDelete) onDeleteAlarm else null, composer1, (a_ and 0x70) or 8 or ((a_ shr 3) and 0x380) or (a_ and 0xe000) or (a_ and 0x70000) or (a_ and 0x380000) or (a_ and 0x1c00000) or (a_ and 0xe000000), 0)
    val deleteAlarm = MultiCaseFunction(0, viewModel, AlarmViewModel::class.java, "deleteAlarm", "deleteAlarm()V", 0, 17)
    // deleteAlarm goes to the event collector, while onDeleteAlarm goes to the screen content; the
    // two are separate view model calls.
    TooltipDialog(viewModel.uiEventsFlow, navigator, deleteAlarm, composer1, ((a_ shr 6) and 0x70) or 8)
    val endRestartGroup = composer1.endRestartGroup()
    // endRestartGroup returns null when nothing in this group read state; otherwise the scope can
    // rerun AlarmScreen with the same arguments.
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(ScreenContentLambda(viewModel, title, shouldShowMenuItemDelete, navigator, onNameChange, onDaysChange, onSoundChange, onTimeChange, onDurationChange, a_))
    }
}

fun rememberTitle2(uiState: AlarmSettingUiState, title: String, navigator: NavigateUpAction, onSave: MultiCaseFunction, onNameChange: NavigationCallbacks, onDaysChange: NavigationCallbacks, onSoundChange: NavigationCallbacks, onTimeChange: NavigationCallbacks, onDurationChange: NavigationCallbacks, onAlarmNameChange: NavigationCallbacks, onSetVolume: DispatchingReference, onSetTime: DispatchingReference, onToggleTestAlarm: Function0<Unit>?, onDeleteAlarm: Function0<Unit>?, composer: Composer, a_: Int, a1: Int) {
    val composer1 = composer.startRestartGroup(-353341158)
    val defaultName = StringResources_androidKt.stringResource(2131886148, composer1, 0)
    // Keyed on Unit, the effect starts once per entry into the composition and keeps the uiState,
    // setter and default name it captured then.
    EffectsKt.LaunchedEffect(Unit, InitialNameEffect(uiState, onAlarmNameChange, defaultName, null), composer1, 70)
    // AlarmContent gets onToggleTestAlarm in its onBack slot and onDeleteAlarm in its onConfirm
    // slot, and these reach AlarmActions in that order.
    ScreenScaffoldKt.ScreenScaffold(ComposableLambdaKt.composableLambda(composer1, -1179962638, true, TopBarLambda(title, navigator, onSave, 8)),
        ComposableLambdaKt.composableLambda(composer1, -1641768778, true, AlarmContent(uiState, onToggleTestAlarm, onDeleteAlarm, onSetTime, onSetVolume, onNameChange, onDaysChange, onSoundChange, onTimeChange, onDurationChange)), composer1, 54)
    val endRestartGroup = composer1.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(ContentUpdateLambda(uiState, title, navigator, onSave, onNameChange, onDaysChange, onSoundChange, onTimeChange, onDurationChange, onAlarmNameChange, onSetVolume, onSetTime, onToggleTestAlarm, onDeleteAlarm, a_, a1))
    }
}

fun TooltipDialog(uiEventsFlow: B9.n0_2, navigator: NavigateUpAction, a_: MultiCaseFunction, composer: Composer, a1: Int) {
    val composer1 = composer.startRestartGroup(1356948079)
    val a2 = composer1.consume(LocalContext)
    val playerControlsController = composer1.consume(CompositionLocals.LocalAlarmDialogController) as AlarmDialogController
    composer1.startReplaceableGroup(1850867795)
    // The close callback is rebuilt only when the controller instance changes, so the event
    // collector keeps the same reference across recompositions.
    val rememberTitle = composer1.changed(playerControlsController)
    var a = composer1.rememberedValue()
    if (rememberTitle || a == Composer.Empty) {
        val closeTooltipDialog = MultiCaseFunction(0, playerControlsController, AlarmDialogController::class.java, "closeTooltipDialog", "closeTooltipDialog()V", 0, 21)
        composer1.updateRememberedValue(closeTooltipDialog)
        a = closeTooltipDialog
    }
    val onCloseTooltip = a as KFunction<*>
    composer1.endReplaceableGroup()
    // Events from uiEventsFlow are handled with the context, the close callback, the controller,
    // the navigator and the delete action.
    MultiCaseCallback.collectEvents(uiEventsFlow, null, ContextLambda(a2, onCloseTooltip, playerControlsController, navigator, a_, 4), composer1, 8)
    val endRestartGroup = composer1.endRestartGroup()
    if (endRestartGroup != null) {
        // Restarts TooltipDialog with the original arguments when state read here changes.
        endRestartGroup.updateScope(TooltipLambda(uiEventsFlow, navigator, a_, a1, 7))
    }
}
