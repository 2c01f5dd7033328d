/*
 * Builds a settings row with a slider by assembling the pieces it passes to UiSettingsBase. These
 * are an optional leading view, an icon slot, an optional action slot and a column that holds the
 * slider and a label. When compact is true the slider is hidden with an animation, while the label
 * stays visible. Finishing a slide calls onAction, and a click on the row goes to
 * onValueChangeFinished.
 */
package app.ui.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.screens.ScopedValueSetter
import app.ui.widget.ActionAdapter
import app.ui.widget.SettingsText
import com.ui.core.ui.theme.UiTheme
import com.bumptech.glide.c_2
import com.ui.core.ui.common.CommonIcon
import content.description.ContentDescriptionProvider

@Composable
fun UiSettingsSlider3(
    modifier: Modifier,
    value: Float,
    leadingContent: ContentDescriptionProvider? = null,
    title: String,
    subtitle: String? = null,
    iconDescription: String?,
    icon: CommonIcon?,
    enabled: Boolean,
    label: String? = null,
    interactionSource: ScopedValueSetter?,
    onValueChangeFinished: (() -> Unit)? = null,
    onValueChange: (() -> Unit)? = null,
    valueRange: ClosedRange<Float>,
    trackColor: Long = UiTheme.colors.icon.primary,
    onAction: () -> Unit,
    compact: Boolean = false,
    steps: Int = 0,
    colors: SliderColors = SliderComponents.defaultColors(),
) {
    // This view is built only when leadingContent is given and is tinted with trackColor;
    // otherwise the row gets no leading view.
    val leadingContentView =
        if (leadingContent != null) {
            c_2.b(leadingContent, tint = trackColor)
        } else {
            null
        }

    // The icon slot is always a composable lambda, even when icon and iconDescription are null,
    // and SliderRowContent decides how nulls are rendered.
    val leadingIconContent = @Composable {
        SliderRowContent(icon, iconDescription)
    }

    // The slot is null when no onValueChange is given, which leaves the base row without a left
    // action.
    val slotView = onValueChange?.let { ActionAdapter.fromAction(it) }

    val contentContainer: @Composable RowScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.Top) {
            AnimatedVisibility(visible = !compact) {
                // The slider's own finish callback is onAction, not onValueChangeFinished, which
                // is wired to the row's onClick below.
                SliderComponents.SettingsSlider(
                    value = value,
                    range = valueRange,
                    isEnabled = enabled,
                    interactionSource = interactionSource,
                    onValueChangeFinished = onAction,
                    steps = steps,
                    colors = colors,
                )
            }
            SettingsText(
                label = label,
                modifier = Modifier.padding(bottom = 8.dp),
            )
        }
    }

    // enabled is passed as canValue, so one flag governs both the row and the slider.
    UiSettingsBase(
        modifier = modifier,
        canValue = enabled,
        title = title,
        subtitle = subtitle,
        leftContent = leadingContentView,
        leftIcon = leadingIconContent,
        leftAction = slotView,
        content = contentContainer,
        onClick = onValueChangeFinished
    )
}
