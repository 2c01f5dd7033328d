/*
 * Draws one settings slider row from left to right: an optional title, an optional start icon that
 * steps the selection to min, the slider stretched by weight to fill the remaining width, optional
 * supporting text, and an optional end icon that steps to max. The integer value is mapped to a
 * 0..1 slider position here. Changes leave through ValueChangeHandler, DeferredAction and
 * StepClickAction, which all receive the same scope, selection and selectedState. The row only
 * renders and keeps nothing beyond its constructor values.
 */
package app.ui.slider

import app.equalizer.ui.DeferredAction
import com.ui.core.ui.theme.UiTheme as AppTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.SliderColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ui.core.ui.theme.UiTheme

/**
 * selected is a fixed value used to enable and dim the end icons, whereas sliderValue is read as
 * State, so the slider position follows that state on recomposition.
 */
class SettingsSliderRowContent(
    private val title: String?,
    private val startIconRes: Int?,
    private val min: Int,
    private val max: Int,
    private val enabled: Boolean,
    private val colors: SliderColors,
    private val supportingText: String?,
    private val endIconRes: Int?,
    private val selected: Int,
    private val scope: app.continuation.E_2,
    private val selectedState: MutableIntState,
    private val selection: B9.l0_2,
    private val sliderValue: State<Int>,
) {

    @Composable
    operator fun invoke(
        rowScope: RowScope,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            title?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .widthIn(max = AppTheme.dimens.small)
                        .padding(end = AppTheme.dimens.medium)
                        .align(Alignment.CenterVertically),
                    color = colorResource(2131100562),
                    letterSpacing = 0.sp,
                )
            }
            // Tapping the start icon runs StepClickAction with min and 0. The click is disabled
            // once selected already equals min.
            startIconRes?.let { resId ->
                Icon(
                    painter = painterResource(resId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(24.dp)
                        .align(Alignment.CenterVertically)
                        .clickable(
                            enabled = selected != min,
                            onClick = StepClickAction(min, 0, selection, selectedState, scope),
                        ),
                    tint = if (selected == min) {
                        // At the lower limit the icon is drawn at 30% alpha of the primary icon
                        // colour, to show it cannot step further.
                        UiTheme.colors.myBaseColors.icon.primary.copy(alpha = 0.3f)
                    } else {
                        UiTheme.colors.myBaseColors.icon.primary
                    },
                )
            }
            // ValueChangeHandler receives the same min and max used for the normalisation below.
            SliderComponents.slider(
                sliderValue.value.let {
                    // Int.MIN_VALUE counts as no value and centres the thumb at 0.5. Otherwise the
                    // value is normalised against min..max; for example, min 0, max 10 and value 3
                    // give 0.3.
                    if (it == Int.MIN_VALUE) {
                        0.5f
                    } else {
                        (it - min) / (max - min).toFloat()
                    }
                },
                ValueChangeHandler(min, max, selection, selectedState, scope),
                Modifier.weight(1f),
                enabled,
                null,
                0,
                DeferredAction(scope, selection, selectedState, 4),
                null,
                colors,
            )
            supportingText?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .widthIn(max = AppTheme.dimens.small)
                        .padding(start = AppTheme.dimens.medium)
                        .align(Alignment.CenterVertically),
                    color = colorResource(2131100562),
                    letterSpacing = 0.sp,
                )
            }
            // Mirrors the start icon: tapping runs StepClickAction with max and 1, and the click
            // is disabled once selected already equals max.
            endIconRes?.let { resId ->
                Icon(
                    painter = painterResource(resId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .size(24.dp)
                        .align(Alignment.CenterVertically)
                        .clickable(
                            enabled = selected != max,
                            onClick = StepClickAction(max, 1, selection, selectedState, scope),
                        ),
                    tint = if (selected == max) {
                        // At the upper limit the icon is dimmed to 30% alpha, matching the start
                        // icon at min.
                        UiTheme.colors.myBaseColors.icon.primary.copy(alpha = 0.3f)
                    } else {
                        UiTheme.colors.myBaseColors.icon.primary
                    },
                )
            }
        }
    }

}
