/*
 * Holds one callable whose behaviour depends on caseIndex, with its seven untyped fields cast to
 * different types in each case. Case 0 snaps a slider thumb to the nearest tick and, when it must
 * move, launches a SliderSnapCoroutine. Case 1 turns a DeleteQuietResult into a dialog, a
 * completion call or a log entry. Every other index draws the quiet-hours dial into the DrawScope
 * passed in. Each case returns Unit, and the fields must match the chosen case or the casts throw.
 */
package app.ui.slider

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import app.logging.Logger
import app.palette.ColorPalettes
import app.quiet.action.QuietDialogAction
import app.quiet.delete.DeleteQuietDialogDefaults
import app.quiet.delete.DeleteQuietResult
import app.quiet.ui.QuietHoursDialUiState
import app.quiet.ui.Spinner
import app.ui.dialog.TooltipDialogData
import app.ui.dialog.TooltipDialogHostState
import app.ui.dialog.action.ConfirmDialogAction
import com.ui.core.ui.component.button.`UiButtonPrimary$Type`
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Field names fit case 0 only; the other cases reuse the same slots for dialog data or dial
 * painters, so check each case's casts before changing a field.
 */
class SliderLambda(
    val rawOffset: Any?,
    val tickFractions: Any?,
    val startRef: Any?,
    val endRef: Any?,
    val scope: Any?,
    val draggableState: Any?,
    val callback: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * The input is a Float for case 0, a DeleteQuietResult for case 1 and a DrawScope otherwise.
     */
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Snaps the released thumb to the nearest tick, animating when it has to move
                val floatValue = input as Float
                var value = (this.rawOffset as MutableState<Float>)
                var lst = (this.tickFractions as List<Float>)
                var startVal = (this.startRef as Ref.FloatRef).element
                var endVal = (this.endRef as Ref.FloatRef).element
                var scope = (this.scope as CoroutineScope)
                var state = (this.draggableState as SliderState)
                // Current thumb offset in pixels; ticks are compared against it after being mapped
                // into the same pixel span.
                var rawOffset = value.value
                var snapTarget: Float? = null
                // Nearest-tick search: ticks [0, 0.5, 1] over offsets 10..390 sit at 10, 200 and
                // 390, so a thumb at 180 is 170, 20 and 210 px away and 0.5 wins. The strict
                // comparison keeps the earlier tick on a tie, and an empty list leaves snapTarget
                // null.
                val si = lst.iterator()
                if (si.hasNext()) {
                    snapTarget = si.next()
                    if (si.hasNext()) {
                        var td = Math.abs(lerp(startVal, endVal, snapTarget) - rawOffset)
                        do {
                            var tick = si.next()
                            var d = Math.abs(lerp(startVal, endVal, tick) - rawOffset)
                            if (td > d) {
                                snapTarget = tick
                                td = d
                            }
                        } while (si.hasNext())
                    }
                }

                var tgt: Float
                if (snapTarget != null) {
                    tgt = lerp(startVal, endVal, snapTarget)
                } else {
                    // With no ticks, the target is the thumb's current offset, so nothing moves.
                    tgt = rawOffset
                }

                var done = (this.callback as (() -> Unit)?)
                // Exact float comparison: a thumb already on its target needs no animation, and
                // the finish callback fires only if no drag is still running.
                if (rawOffset == tgt) {
                    if (!state.isDragging.value) {
                        done?.invoke()
                    }

                    return Unit
                } else {
                    // Animates from the current offset to the tick, passing the incoming float
                    // along; done is handed to the coroutine rather than called here.
                    scope.launch(block = SliderSnapCoroutine(state, rawOffset, tgt, floatValue, done))
                    return Unit
                }
            }
            1 -> {
                // In case 1 the fields carry the dialog host, a Context for strings, a completion
                // callback, two prebuilt error dialogs and the confirm function.
                val result = input as DeleteQuietResult
                val dialogHostState = this.rawOffset as TooltipDialogHostState
                val context = this.tickFractions as Context
                val onCompleted = this.startRef as () -> Unit
                val failedDialog = this.endRef as TooltipDialogData
                val rejectedDialog = this.scope as TooltipDialogData
                val confirmAction = this.draggableState as KFunction<*>
                val dialogStyle = DeleteQuietDialogDefaults.style
                when (result) {
                    // Shows an alert-styled dialog whose primary click is a ConfirmDialogAction
                    // built from confirmAction and the host; the secondary button and dismissal
                    // only close it.
                    DeleteQuietResult.ConfirmationRequired -> dialogHostState.showTooltipDialog(
                        TooltipDialogData(
                            title = context.getString(2131887006),
                            message = context.getString(2131887005),
                            primaryButtonType = `UiButtonPrimary$Type`.ALERT,
                            primaryButtonText = context.getString(2131886308),
                            onPrimaryClick = ConfirmDialogAction(confirmAction, dialogHostState, 1),
                            secondaryButtonText = context.getString(2131886186),
                            onSecondaryClick = dialogHostState::closeTooltipDialog,
                            style = dialogStyle,
                            onDismissRequest = dialogHostState::closeTooltipDialog,
                        )
                    )
                    is DeleteQuietResult.Deleted, is DeleteQuietResult.Completed -> onCompleted()
                    is DeleteQuietResult.Prompt -> {
                        // The primary action wraps the callback field, this result and the host.
                        val onConfirm = QuietDialogAction(this.callback, result, dialogHostState, 5)
                        dialogHostState.showTooltipDialog(
                            TooltipDialogData(
                                title = context.getString(2131887004),
                                message = context.getString(2131887003),
                                primaryButtonText = context.getString(2131886180),
                                onPrimaryClick = onConfirm,
                                secondaryButtonText = context.getString(2131886186),
                                onSecondaryClick = dialogHostState::closeTooltipDialog,
                                style = dialogStyle,
                                onDismissRequest = dialogHostState::closeTooltipDialog,
                            )
                        )
                    }
                    is DeleteQuietResult.Error -> when (result) {
                        // Failed and Rejected show the dialogs supplied in the fields; the two
                        // invalid-id errors are only logged and show nothing.
                        DeleteQuietResult.Error.Failed -> dialogHostState.showTooltipDialog(failedDialog)
                        DeleteQuietResult.Error.Rejected -> dialogHostState.showTooltipDialog(rejectedDialog)
                        DeleteQuietResult.Error.InvalidQuietId ->
                            Logger.error("Failed to delete quiet (invalid quiet id)")
                        DeleteQuietResult.Error.InvalidQuietDeviceId ->
                            Logger.error("Failed to delete quiet (invalid quiet device id)")
                    }
                }
                return Unit
            }
            else -> {
                // In the dial case the fields hold the dial state, the clock painter, each thumb's
                // animated color and icon painter, and the path effect state for the preview arc.
                val drawScope = input as DrawScope
                val dialState = this.rawOffset as QuietHoursDialUiState
                val clockPainter = this.tickFractions as VectorPainter
                val startThumbColor = this.startRef as Animatable<Color, *>
                val startThumbIconPainter = this.endRef as VectorPainter
                val endThumbColor = this.scope as Animatable<Color, *>
                val endThumbIconPainter = this.draggableState as VectorPainter
                val trackDotsPathEffect = this.callback as State<PathEffect>
                val pathEffect = trackDotsPathEffect.value
                val palette = ColorPalettes.Neutral12

                // Draw order sets layering: background, clock face, white selected arc, preview
                // arc, then both thumbs on top.
                drawScope.drawCircle(color = palette.background)
                val trackWidth = drawScope.run { Spinner.canvasSize.toPx() }

                // The clock face is drawn inset by the track width on every side
                drawScope.drawContext.transform.translate(trackWidth, trackWidth)
                // With a 300 px canvas and trackWidth 20, the painter is drawn at (20, 20) in a
                // 260 × 260 box.
                val arcSize = 2 * trackWidth
                with(clockPainter) {
                    drawScope.draw(Size(drawScope.size.width - arcSize, drawScope.size.height - arcSize))
                }
                // Undoes the shift so the arcs and thumbs below use the canvas origin.
                drawScope.drawContext.transform.translate(-trackWidth, -trackWidth)

                val startVal = Spinner.normalizeAngle(dialState.startAngle.floatValue)
                val endVal = Spinner.normalizeAngle(dialState.endAngle.floatValue)
                // Radius of the ring's centre line, half the width less half the track width:
                // width 300 and trackWidth 20 give 140, a 280 px ring whose top-left is (10, 10)
                // around centre (150, 150).
                val inset = drawScope.size.width / 2.0f - trackWidth / 2.0f
                val step = StrokeCap.Round
                val ringDiameter = 2 * inset

                // Sweep is taken modulo 360 into the positive range
                var sweepAngle = (endVal - startVal) % 360f
                // Kotlin's % keeps the sign of the left operand and signum(360) is 1, so only a
                // negative sweep gets 360 added: start 300 and end 60 give −240, then 120. Equal
                // angles leave 0.
                if (sweepAngle != 0.0f) {
                    val sweepAngle1 = Math.signum(sweepAngle)
                    val sweepAngle2 = Math.signum(360.0f)
                    if (sweepAngle1 != sweepAngle2) {
                        sweepAngle += 360.0f
                    }
                }

                val offset = drawScope.center - Offset(inset, inset)
                val strokeWidth = drawScope.run { Spinner.ringSize.toPx() }

                drawScope.drawArc(
                    color = Color.White,
                    startAngle = startVal,
                    sweepAngle = sweepAngle,
                    useCenter = false,
                    topLeft = offset,
                    size = Size(ringDiameter, ringDiameter),
                    style = Stroke(width = strokeWidth, cap = step)
                )

                // The preview arc runs from the preview angle to the end angle, wrapped the same
                // way, and is stroked at 3 dp with the state's path effect in the palette
                // foreground.
                val preview = Spinner.normalizeAngle(dialState.previewAngle.floatValue)

                var previewArc = (endVal - preview) % 360.0f
                if (previewArc != 0.0f) {
                    val previewArc1 = Math.signum(previewArc)
                    val previewArc2 = Math.signum(360.0f)
                    if (previewArc1 != previewArc2) {
                        previewArc += 360.0f
                    }
                }

                var d2 = drawScope.center - Offset(inset, inset)
                var previewStroke = Size(ringDiameter, ringDiameter)
                val drawPreview = Stroke(width = drawScope.run { 3.dp.toPx() }, cap = step, pathEffect = pathEffect)

                drawScope.drawArc(
                    color = palette.foreground,
                    startAngle = preview,
                    sweepAngle = previewArc,
                    useCenter = false,
                    topLeft = d2,
                    size = previewStroke,
                    style = drawPreview
                )
                // Thumbs are placed by pointAt from the raw, unnormalised angles and tinted with
                // each Animatable's current value.
                Spinner.drawSpinnerDot(
                    drawScope,
                    dialState.pointAt(dialState.startAngle.floatValue),
                    startThumbColor.value,
                    startThumbIconPainter
                )
                Spinner.drawSpinnerDot(
                    drawScope,
                    dialState.pointAt(dialState.endAngle.floatValue),
                    endThumbColor.value,
                    endThumbIconPainter
                )

                return Unit
            }
        }
    }
}
