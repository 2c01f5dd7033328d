/*
 * Renders a device status card as one row with three parts: a leading icon or spinner, a text
 * block, and a trailing button. Three separate `when` branches over the same `DeviceState2` value
 * pick each part. The helpers `caption`, `icon` and `titleSubtitle` extend `RowScope` so they can
 * use `weight` and `align` inside that row. The text helpers take `weight(1f)`, which lets the
 * text fill the space between the fixed-size icon and the button. `contentColor` gives both text
 * helpers one shared color.
 */
package app.ui.card

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ui.unifi.play.R
import app.alarm.settings.ActiveAlarm
import app.model.AutoSizeText
import app.alarm.settings.DeviceState2
import app.alarm.settings.Locating
import app.alarm.settings.NoAlarm
import app.alarm.settings.WindingDown as DialogCloseLambda
import app.alarm.settings.QuietHour
import app.ui.screens.ThemeButtons
import app.ui.screens.withDpLineHeight
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ui.core.ui.theme.UiTheme
import ui.component.list.UiContentCard

/**
 * `icon` and `showSpinner` both use this size, so the leading slot stays a 36 dp square whichever
 * state is shown and the text beside it does not shift.
 */
val iconSize = 36.dp

@Composable
fun ContentCard(
    modifier: Modifier,
    uiState: DeviceState2,
    onClick: () -> Unit,
) = UiContentCard(
    modifier = Modifier.fillMaxWidth(), // always fills the width; the modifier parameter is not applied
) {
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon, the text and the button label are each chosen by their own `when` over
        // `uiState`. A state added to `DeviceState2` needs a branch in all three.
        when (uiState) {
            // `NoAlarm`, `Locating` and `DialogCloseLambda` are matched by equality, while
            // `ActiveAlarm` and `QuietHour` are matched with `is` because their fields are read
            // below.
            NoAlarm -> icon(R.drawable.ic_device_alarm_off)
            Locating -> icon(R.drawable.ic_device_quiet_time_on)
            DialogCloseLambda -> icon(R.drawable.ic_device_quiet_time_on)
            is ActiveAlarm -> {
                // An active alarm shows the looping spinner in place of a static icon.
                showSpinner()
            }

            is QuietHour -> icon(R.drawable.ic_device_quiet_time)
        }
        Spacer(Modifier.width(8.dp))
        when (uiState) {
            is ActiveAlarm -> caption(text = uiState.alarm.name)
            NoAlarm -> caption(text = stringResource(R.string.devicestatus_noalarm))
            Locating -> caption(text = stringResource(R.string.string_7f120156))
            is QuietHour -> titleSubtitle(
                title = stringResource(R.string.device_hepticfeedback_quiettime),
                body = stringResource(
                    R.string.device_hepticfeedback_quiettime_to,
                    uiState.quiet.startHour,
                    uiState.quiet.startMinute,
                    uiState.quiet.endHour,
                    uiState.quiet.endMinute
                )
            )

            // Unlike `QuietHour`, this state passes no times and uses fixed title and body
            // strings.
            DialogCloseLambda -> titleSubtitle(
                title = stringResource(R.string.device_hepticfeedback_quiettime_active),
                body = stringResource(R.string.device_hepticfeedback_quiettime_active_info)
            )
        }
        Spacer(Modifier.width(8.dp))
        // Only `NoAlarm` and `ActiveAlarm` get the `alarm_add` label, and the other three states
        // get `devicesettings_end`. The button always calls the same `onClick`, so the caller must
        // decide what to do from the current state.
        val labelRes = when (uiState) {
            NoAlarm -> R.string.alarm_add
            Locating -> R.string.devicesettings_end
            DialogCloseLambda -> R.string.devicesettings_end
            is ActiveAlarm -> R.string.alarm_add
            is QuietHour -> R.string.devicesettings_end
        }
        // `widthIn(60.dp)` sets only a minimum width. Vertical padding is zero because the height
        // is fixed at 40 dp.
        Button(
            onClick = onClick,
            modifier = Modifier
                .widthIn(60.dp)
                .height(40.dp),
            colors = ThemeButtons.getButtonColors(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
        ) {
            Text(text = stringResource(labelRes))
        }
    }
}

// Endlessly looping spinner animation
@Composable
fun showSpinner() {
    // `composition` is null until the raw resource has loaded, and `LottieAnimation` draws nothing
    // until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_spinner_ring))
    LottieAnimation(composition, Modifier.size(iconSize), iterations = LottieConstants.IterateForever)
}

@Composable
fun RowScope.caption(modifier: Modifier = Modifier, text: String) {
    val textStyle = UiTheme.typography.body.medium
    // Receives `weight(1f)` so the caption takes the row width left over. It starts from the
    // body-medium size, with 12 sp passed as the minimum and at most two lines before an ellipsis.
    AutoSizeText(
        text = text,
        modifier = Modifier.weight(1f),
        minTextSize = 12.sp,
        fontSize = textStyle.fontSize,
        lineHeight = textStyle.lineHeight,
        maxLines = 2,
        style = textStyle.copy(color = contentColor()),
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
fun RowScope.icon(@DrawableRes iconRes: Int) {
    // A null content description marks the icon as decorative, and the tint comes from the brand
    // accent.
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier
            .size(iconSize)
            .align(Alignment.CenterVertically),
        tint = UiTheme.colors.accents.brand.base,
    )
}

@Composable
fun RowScope.titleSubtitle(modifier: Modifier = Modifier, title: String, body: String) =
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top
    ) {
        // The title and the body both use a 20 dp line height, so the two lines stack evenly.
        Text(
            text = title,
            color = contentColor(),
            style = UiTheme.typography.label.medium.withDpLineHeight(20.dp)
        )
        Text(
            text = body,
            color = contentColor(),
            style = UiTheme.typography.label.small.withDpLineHeight(20.dp)
        )
    }

/**
 * One secondary text color, shared by `caption` and `titleSubtitle`.
 */
@Composable
fun contentColor() = UiTheme.colors.text.secondary
