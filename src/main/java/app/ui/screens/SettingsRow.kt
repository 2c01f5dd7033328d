/*
 * Builds one settings row around a single-line editable text field: the field in its box, an
 * optional label after it, and a trailing icon that fades in while focusVisible is true. The
 * constructor captures every styling, state and focus value, and invoke composes them into one
 * Row. The shared TextFieldState drives the field, the placeholder's visibility and the trailing
 * icon. The same FocusManager and FocusRequester go to both the motion-event spy and the key
 * handler, so touch and D-pad input act on one focus target.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.audio4.DeviceList
import app.ui.input.MotionEventSpyAction
import app.ui.modifier.bindDeviceList
import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.theme.UiTheme

/**
 * Values are read only during invoke, so changing them needs a new instance, except focusVisible
 * and state, whose changes are picked up on recomposition.
 */
internal class SettingsRow(
    private val text: String?,
    private val enabled: Boolean,
    private val brush: Color,
    private val focusVisible: MutableState<Boolean>,
    private val supportingText: String?,
    private val state: TextFieldState,
    private val inputTransformation: DeviceList,
    private val focusManager: FocusManager,
    private val focusRequester: FocusRequester,
    private val inactiveBrush: InputTransformation,
    private val activeBrush: TextStyle,
    private val contentPadding: KeyboardOptions,
    private val innerModifier: KeyboardActions,
    private val outerModifier: androidx.compose.ui.graphics.Brush,
    private val maxLines: Int,
    private val icon: CommonIcon,
) {

    @OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(scope: RowScope) {
        // Children use this Row's own scope, which is where the weight modifiers below come from.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Modifier for text field wrapper: boxed when label present; weighted otherwise
            val wrapperModifier: Modifier = if (text != null) {
                // With a label, the field is held to a fixed 64 by 32 dp card-colored box with 6dp
                // corners, so the label and icon get the remaining width.
                Modifier
                    .width(64.dp)
                    .height(32.dp)
                    .background(
                        UiTheme.colors.surfaces.layers.card,
                        RoundedCornerShape(6.dp)
                    )
                    .padding(horizontal = 4.dp)
            } else {
                // Without a label, the box fills whatever width the icon leaves.
                Modifier.weight(1f)
            }

            // Center alignment stacks the placeholder over the field in the same spot rather than
            // beside it.
            Box(
                modifier = wrapperModifier,
                contentAlignment = Alignment.Center
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // remember(state) keeps one CardModel per TextFieldState and builds a new one
                    // only when a different state is passed. Attaching focusRequester makes its
                    // requests target this field, and Down or Up releases leave the field through
                    // FocusMoveOnKeyUp.
                    BasicTextField(
                        state = state,
                        modifier = Modifier
                            .weight(1f)
                            .bindDeviceList(
                                inputTransformation,
                                remember(state) { CardModel(state, 2) }
                            )
                            .motionEventSpy(
                                MotionEventSpyAction(3, focusManager, focusRequester)
                            )
                            .focusRequester(focusRequester)
                            .onKeyEvent(
                                FocusMoveOnKeyUp(
                                    focusManager
                                )
                            ),
                        enabled = enabled,
                        readOnly = false,
                        inputTransformation = inactiveBrush,
                        textStyle = activeBrush,
                        keyboardOptions = contentPadding,
                        keyboardActions = innerModifier,
                        lineLimits = TextFieldLineLimits.SingleLine,
                        cursorBrush = outerModifier
                    )
                }

                // Placeholder shown while the field is empty
                androidx.compose.animation.AnimatedVisibility(
                    visible = supportingText != null && !supportingText.isBlank() && state.text.isBlank(),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The check uses isBlank, so a field holding only spaces still counts as
                    // empty: with supportingText "Name" and field text "  ", the placeholder
                    // stays, and typing "a" fades it out.
                    LabelText(
                        supportingText = supportingText,
                        supportingMaxLines = maxLines
                    )
                }
            }

            if (text != null) {
                // When disabled, the label keeps brush's hue but takes its alpha from
                // LocalContentAlpha; a long label is cut to one line with an ellipsis.
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(start = 16.dp),
                    color = if (!enabled) brush.copy(alpha = LocalContentAlpha.current) else brush,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // Reading focusVisible.value here subscribes this row, so setting it elsewhere
            // recomposes the row and fades the icon in or out.
            AnimatedVisibility(
                visible = focusVisible
                    .value, enter = fadeIn(), exit = fadeOut()
            ) {
                // The icon receives the same TextFieldState as the field.
                TrailingIcon(
                    state = state,
                    icon = icon
                )
            }
        }
    }
}
