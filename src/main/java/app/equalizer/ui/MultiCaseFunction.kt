/*
 * Implements several one-argument callbacks in a single class: it draws a centered slider track,
 * shows a Wi-Fi confirmation dialog, configures a Glide request, and handles device-detail and
 * alarm events. invoke picks the behaviour from variant and casts the five captured fields to the
 * types that behaviour needs. The constructor arguments must therefore be given in the order the
 * chosen branch reads them. Only the Glide branch returns something other than Unit.
 */
package app.equalizer.ui

import android.content.Context
import androidx.compose.material3.SliderState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import alarm.select.AlarmDeleteInvalidDevice
import alarm.select.AlarmDeleteInvalidId
import alarm.select.AlarmDeleted
import alarm.select.AlarmEvent
import alarm.select.AlarmFailure
import alarm.select.AlarmSaved
import alarm.select.AlarmSuccess
import alarm.select.AlarmTestInvalidDevice
import app.nav.graph.NavEventHandler
import app.nav.graph.NavigationAction
import app.nav.graph.SetupFlowAction
import app.navigation.NavigateUpAction
import app.player.ui.ActionFunction
import app.player.ui.AlarmDialogController
import app.player.ui.DialogContent
import app.ui.SnackbarParams
import app.ui.SnackbarStyle
import app.ui.screens.LambdaDispatcher
import callbacks.MultiCaseCallback
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.signature.ObjectKey
import com.ui.core.ui.component.button.`UiButtonPrimary$Type`
import com.ui.unifi.play.R
import com.ui.unifi.play.viewmodel.data.WifiItemData
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiEvent
import com.ui.unifi.play.viewmodel.home.SelectWiFiViewModel
import events.DeviceDetailEvent
import events.NavigateUpEvent
import app.alarm.settings.ActionDispatcher
import logging.AppLogger
import mathutil.clamp
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KFunction0

/**
 * Single-argument callback whose behaviour is chosen by [variant]; the other
 * fields hold the values captured for that behaviour.
 */
@Suppress("UNCHECKED_CAST")
class MultiCaseFunction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val variant: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (variant) {
        0 -> { // Centered slider: track, active part from the middle to the value, and tick marks
            val drawScope = p1 as DrawScope
            val sliderState = first as SliderState
            val inactiveTrackColor by second as State<Color>
            val activeTrackColor by third as State<Color>
            val inactiveTickColor by fourth as State<Color>
            val activeTickColor by fifth as State<Color>
            // Tick positions are evenly spaced fractions from 0 to 1. With TICK_COUNT = 5 they are
            // 0, 0.25, 0.5, 0.75 and 1.
            val points = Array(TICK_COUNT) { index ->
                index / (TICK_COUNT - 1).toFloat()
            }
            val rangeStart = sliderState.valueRange.start
            val rangeEndInclusive = sliderState.valueRange.endInclusive
            // The value is clamped into the range and turned into a fraction of it, and an empty
            // range gives 0. Example: a range of -12..12 with value 6 gives (6 + 12) / 24 = 0.75.
            val levelFraction =
                (clamp(sliderState.value, rangeStart, rangeEndInclusive) - rangeStart).let { p ->
                    clamp(
                        if (rangeEndInclusive - rangeStart == 0f) 0f else p / (rangeEndInclusive - rangeStart),
                        0f,
                        1f,
                    )
                }
            // In right-to-left layouts the start is the right edge, so every fraction is measured
            // from the right.
            val isRtl = drawScope.layoutDirection == LayoutDirection.Rtl
            val width = drawScope.size.width
            val sliderStart = Offset(if (isRtl) width else 0f, drawScope.center.y)
            val sliderEnd = Offset(if (isRtl) 0f else width, drawScope.center.y)
            // Both sizes are converted with the scope's density. Ticks are drawn with radius
            // tickSize / 2, a 6 dp circle inside the 12 dp round-capped track.
            val tickSize = with(drawScope) { 6.dp.toPx() }
            val trackStrokeWidth = with(drawScope) { 12.dp.toPx() }
            // The inactive track is drawn first across the full width, so the active segment and
            // the ticks paint over it.
            drawScope.drawLine(
                inactiveTrackColor,
                sliderStart,
                sliderEnd,
                trackStrokeWidth,
                StrokeCap.Round,
            )
            // The active segment always starts at the middle, so a value below the midpoint draws
            // back toward the start. With level 0.75 it spans 50% to 75% of the width.
            drawScope.drawLine(
                activeTrackColor,
                Offset(sliderStart.x + (sliderEnd.x - sliderStart.x) * 0.5f, drawScope.center.y),
                Offset(sliderStart.x + (sliderEnd.x - sliderStart.x) * levelFraction, drawScope.center.y),
                trackStrokeWidth,
                StrokeCap.Round,
            )
            for (index in 0 until TICK_COUNT) {
                val point = points[index]
                drawScope.drawCircle(
                    if (point < min(0.5f, levelFraction) || point > max(0.5f, levelFraction)) {
                        inactiveTickColor
                    } else {
                        activeTickColor
                    },
                    tickSize / 2f,
                    Offset(lerp(sliderStart, sliderEnd, point).x, drawScope.center.y),
                )
            }
            Unit
        }
        1 -> { // Select Wi-Fi: confirmation dialog for the chosen network
            // The primary button gets a SetupFlowAction built from the chosen network, the dialog
            // controller, navController, the view model and the nullable onEvent. The cancel
            // button is given no handler here.
            val wifiItemData = p1 as WifiItemData
            val dialogHostState = first as AlarmDialogController
            val context = second as Context
            val navController = third as NavHostController
            val viewModel = fourth as SelectWiFiViewModel
            val onEvent = fifth as LambdaDispatcher?
            dialogHostState.showButtonDialog(
                title = context.getString(R.string.me_share_ssid),
                text = context.getString(R.string.setup_dialog_title_ssid),
                buttonText = context.getString(R.string.input),
                onPrimaryButton = SetupFlowAction(dialogHostState, wifiItemData, navController, viewModel, onEvent),
                secondaryButtonText = context.getString(R.string.cancel),
            )
            Unit
        }
        2 -> { // Glide request: source, disk cache, optional signature, placeholders and extra options
            // first is the load source, and the disk cache strategy is applied before the optional
            // settings. Each optional setting is skipped when its captured value is null, and the
            // builder is returned so the caller can continue the request.
            var requestBuilder = (p1 as RequestBuilder<*>).load(first).diskCacheStrategy(DiskCacheStrategy.b)
            (second as String?)?.let { requestBuilder.signature(ObjectKey(it)) }
            (third as Int?)?.let { requestBuilder = requestBuilder.i(it) }
            (fourth as Int?)?.let { requestBuilder = requestBuilder.e(it) }
            (fifth as ((RequestBuilder<*>) -> RequestBuilder<*>)?)?.invoke(requestBuilder)
            requestBuilder
        }
        3 -> { // DeviceDetailScreen: nav + preset dialog events
            val event = p1 as DeviceDetailEvent
            val navController = first as NavHostController
            val showSnackBar = second as ActionDispatcher
            val onShowCreatePresetDialog = third as NavigationAction
            val onShowRenamePresetDialog = fourth as NavEventHandler
            val showSavePresetDialog = fifth as MutableState<Boolean>
            AppLogger.debug("DeviceDetailScreen: event=$event")
            // Each event type maps to one action: navigating up, a snackbar with fixed icon, text,
            // style and parameters, or opening the create prompt. It can also open the rename
            // prompt with the preset's current name, or set the save-dialog flag to true.
            when (event) {
                is NavigateUpEvent -> navController.navigateUp()
                is DeviceDetailUiEvent.NextActionNotAllowed -> showSnackBar.invoke(
                    SnackbarParams(
                        R.drawable.ic_check_fail,
                        R.string.me_snackbar_selection_not_allowed,
                        SnackbarStyle.SNACKBAR,
                        5000,
                        2,
                    ),
                )
                is DeviceDetailUiEvent.PromptForPresetName.Create -> onShowCreatePresetDialog.invoke()
                is DeviceDetailUiEvent.PromptForPresetName.Rename ->
                    onShowRenamePresetDialog.invoke(event.preset.presetName)
                is DeviceDetailUiEvent.PromptForSaveTargetPreset -> showSavePresetDialog.value = true
            }
            Unit
        }
        else -> { // Alarm screen: handle AlarmEvent
            // The captured fields must be, in order, the context, closeDialog, the dialog
            // controller, onDismiss and an optional ActionFunction.
            val event = p1 as AlarmEvent
            val context = first as Context
            val closeDialog = second as KFunction0<Unit>
            val dialogHostState = third as AlarmDialogController
            val onDismiss = fourth as NavigateUpAction
            val onEvent = fifth as ActionFunction?
            when (event) {
                // Deleting asks first. Its primary button runs MultiCaseCallback(23, …) with
                // onEvent and closeDialog, and cancelling or dismissing only closes it.
                AlarmSaved -> {
                    // Cancel and dismiss both go to closeDialog, so closing this dialog does not
                    // depend on the nullable onEvent.
                    dialogHostState.setDialogState(
                        DialogContent(
                            title = context.getString(R.string.alarm_delete_title),
                            text = context.getString(R.string.alarm_delete_description),
                            primaryButtonType = `UiButtonPrimary$Type`.ALERT,
                            primaryButton = context.getString(R.string.intercom_call_dialog_success_start),
                            onPrimaryButton = MultiCaseCallback(23, onEvent, closeDialog),
                            secondaryButton = context.getString(R.string.cancel),
                            onSecondaryButton = closeDialog,
                            onDismiss = closeDialog,
                        ),
                    )
                }
                is AlarmSuccess, is AlarmFailure -> onDismiss()
                // An alarm that can't be added shows an acknowledgement with a single button that
                // closes the dialog.
                AlarmDeleted -> {
                    dialogHostState.setDialogState(
                        DialogContent(
                            title = context.getString(R.string.alarm_add_ok_title),
                            text = context.getString(R.string.alarm_add_ok_content),
                            primaryButton = context.getString(R.string.ok),
                            onPrimaryButton = closeDialog,
                            onDismiss = closeDialog,
                        ),
                    )
                }
                // The three invalid-id events only log an error: no dialog is shown and onDismiss
                // is not called.
                AlarmTestInvalidDevice -> AppLogger.error("Failed to test alarm (invalid alarm device id)")
                AlarmDeleteInvalidId -> AppLogger.error("Failed to delete alarm (invalid alarm id)")
                AlarmDeleteInvalidDevice -> AppLogger.error("Failed to delete alarm (invalid alarm device id)")
            }
            Unit
        }
    }

    private companion object {
        /**
         * Must be at least 2, because the spacing divides by TICK_COUNT - 1. A value of 1 would
         * make the single point 0/0, which is NaN.
         */
        private const val TICK_COUNT = 5
    }
}
