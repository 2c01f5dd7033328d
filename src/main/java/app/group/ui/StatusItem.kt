/*
 * Draws a device status block: an optional one-line subtitle, then a row with an icon, a text area
 * and a tappable action label, each picked from the `DeviceState2` value. `StatusRow` runs
 * separate `when` blocks over the same four cases (`ActiveAlarm`, `Disabled`, `Offline`,
 * `QuietHour`), so adding a state means updating each of them, or that state throws
 * `NoWhenBranchMatchedException`. The private helpers are `RowScope` extensions so they can use
 * `weight` and `align` inside that row. `BodyText` and `TitleWithSubtitle` take weight 1f and fill
 * the space between the fixed-size icon and the action label.
 */
package app.group.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.alarm.settings.ActiveAlarm
import app.alarm.settings.DeviceState2
import app.alarm.settings.Disabled
import app.alarm.settings.Offline
import app.alarm.settings.QuietHour
import app.model.AutoSizeText
import com.ui.core.ui.theme.UiTheme
import app.ui.screens.TextStyles
import kotlin.NoWhenBranchMatchedException

/**
 * Fixed icon edge length that `StatusIcon` applies, so every state's icon takes the same width
 * before the 14dp spacer.
 */
private val IconSize = 24.dp

/**
 * Only the action label calls `onActionClick`; the subtitle, icon and text area are not clickable.
 */
@Composable
internal fun StatusRow(
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    state: DeviceState2,
    onActionClick: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // The subtitle row is added only for a non-null subtitle; an empty string still gets the
        // full 48dp minimum-height row.
        subtitle?.let {
            Row(
                modifier =
                    Modifier.defaultMinSize(minHeight = 48.dp)
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = subtitle,
                    color = UiTheme.colors.body().color,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.sp,
                    lineHeight = 24.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Computed once and reused by all three `when` blocks below, so the icon, text and
            // action label always agree on whether this is an alarm.
            val isAlarm = state is ActiveAlarm
            // `Disabled` and `Offline` are matched by equality, while `ActiveAlarm` and
            // `QuietHour` are matched by type because their data (`alarm`, `quiet`) is read below.
            when {
                isAlarm -> StatusIcon(iconRes = R.drawable.ic_warning_rounded)
                state == Disabled -> StatusIcon(iconRes = R.drawable.ic_pause_circle_filled)
                state == Offline -> StatusIcon(iconRes = R.drawable.ic_signal_wifi_off)
                state is QuietHour -> StatusIcon(iconRes = R.drawable.ic_nights_stay)
                else -> throw NoWhenBranchMatchedException()
            }
            Spacer(Modifier.width(14.dp))
            when {
                // The alarm title goes through `BodyText`, so a long title wraps to two lines and
                // shrinks toward 12sp before it is ellipsized.
                isAlarm -> BodyText(text = state.alarm.title)
                state == Disabled -> BodyText(text = stringResource(R.string.snoozing))
                state == Offline ->
                    TitleWithSubtitle(
                        modifier = Modifier,
                        title = stringResource(R.string.offline),
                        body = stringResource(R.string.alarms_may_not_work_right_now),
                    )

                // The four `quiet` fields are passed as format arguments in this order (start
                // hour, end hour, days, mode), so the placeholders in `quiet_hours_desc_short`
                // must match that order and those types.
                state is QuietHour ->
                    TitleWithSubtitle(
                        modifier = Modifier,
                        title = stringResource(R.string.quiet_hours),
                        body =
                            stringResource(
                                R.string.quiet_hours_desc_short,
                                state.quiet.startHour,
                                state.quiet.endHour,
                                state.quiet.days,
                                state.quiet.mode,
                            ),
                    )

                else -> throw NoWhenBranchMatchedException()
            }
            Spacer(Modifier.width(8.dp))
            // Alarm and Disabled states show the `disable` label; QuietHour and Offline show
            // `end_early`; any other state throws here as in the blocks above.
            Text(
                text = stringResource(
                    if (isAlarm || state == Disabled) R.string.disable
                    else when (state) {
                        is QuietHour, Offline -> R.string.end_early
                        else -> throw NoWhenBranchMatchedException()
                    }
                ),
                modifier = Modifier.wrapContentWidth()
                    .clickable(onClick = onActionClick),
                color = UiTheme.colors.icons().onColor.tint,
                style = TextStyles.withDpLineHeight(UiTheme.typography.body.medium, 20.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

        }
    }
}

/**
 * Starts at the title style's font size and shrinks down to 12sp, trying to fit the text in two
 * lines; text that still does not fit is ellipsized.
 */
@Composable
private fun RowScope.BodyText(modifier: Modifier = Modifier, text: String) {
    val textStyle = UiTheme.typography.title.regular
    AutoSizeText(
        text = text,
        modifier =
            modifier.weight(weight = 1f),
        minFontSize = 12.sp,
        maxFontSize = textStyle.fontSize,
        lineHeight = textStyle.lineHeight,
        maxLines = 2,
        textStyle =
            textStyle.copy(color = contentColor),
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
private fun RowScope.StatusIcon(@DrawableRes iconRes: Int) {
    // Vertical centering keeps the icon in the middle of the row even when the text beside it
    // takes two lines.
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null, // Decorative
        tint = UiTheme.colors.icons().onColor.tint,
        modifier =
            Modifier.size(IconSize)
                .align(Alignment.CenterVertically),
    )
}

@Composable
private fun RowScope.TitleWithSubtitle(
    modifier: Modifier = Modifier,
    title: String,
    body: String,
) {
    // The title and body share a 20dp line height and the same `contentColor`, so the two lines
    // stay evenly spaced whichever typography sizes they use.
    Column(modifier = modifier.weight(weight = 1f), verticalArrangement = Arrangement.Top) {
        Text(
            text = title,
            color = contentColor,
            style =
                TextStyles.withDpLineHeight(
                    UiTheme.typography.body.medium,
                    20.dp,
                ),
        )
        Text(
            text = body,
            color = contentColor,
            style =
                TextStyles.withDpLineHeight(
                    UiTheme.typography.title.medium,
                    20.dp,
                ),
        )
    }
}

/**
 * The getter reads the theme on each use during composition, so text follows the current `UiTheme`
 * body content color.
 */
private val contentColor: Color
    @Composable get() = UiTheme.colors.body().content
