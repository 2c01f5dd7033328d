/*
 * Shows a progress bar and a minutes label for a three-minute resend window that starts at a time
 * given in epoch seconds. ResendCountdown seeds a remembered seconds state once and hands it to
 * countdownTick inside a LaunchedEffect. On each recomposition it derives the bar's progress and
 * the label from that state. The card kind picks either the default bar with large centered text,
 * or a brand-colored bar with small start-aligned text.
 */
package app.ui.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.ui.unifi.play.R
import app.ui.screens.withDpLineHeight
import com.ui.core.ui.theme.UiTheme
import kotlin.math.ceil
import ui.progress.LinearProgressIndicator
import ui.progress.UiProgressIndicatorColors

@Composable
fun ResendCountdown(
    kind: CardLambda = CardLambda.DEFAULT,
    startTime: Long,
) {
    // Seconds left of the 180-second window, e.g. a start 100 s ago gives 80; it turns negative
    // once the window has passed.
    val secondsUntilNextChallenge = 3 * 60 - (System.currentTimeMillis() / 1000 - startTime)

    // remember keeps this first value, so recompositions do not reset the count even though the
    // line above is recomputed each time.
    val remainingSeconds = remember { mutableLongStateOf(secondsUntilNextChallenge) }
    // Keyed on Unit, this effect starts once when the composable enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        countdownTick(remainingSeconds)
    }

    val remaining = remainingSeconds.longValue
    val maxProgressWindow = 3 * 60
    val extraExpireWindow = 5 * 60
    val baseProgress = 0.95f
    // Fills up while counting down, then creeps towards full once the time has run out
    val progress = if (remaining > 0L) {
        // Before expiry: 0.95 minus the remaining share of 180 s, e.g. 90 s left gives 0.45.
        baseProgress - (remaining / maxProgressWindow.toFloat())
    } else {
        // After expiry the overdue seconds add up to 0.05 over 300 s, e.g. 150 s overdue gives
        // 0.975.
        baseProgress + (-remaining / extraExpireWindow.toFloat() * 0.05f)
    }

    Column(
        verticalArrangement  = Arrangement.Top,
    ) {
        // Progress bar: default style vs themed gradient bar
        when (kind) {
            CardLambda.DEFAULT -> LinearProgressIndicator(
                Modifier.fillMaxWidth(),
                progress,
            )

            else -> {
                val colors      = UiTheme.colors
                // Rebuilt only when the theme colors change; both gradient stops are the same
                // brand color, so the bar is one solid color.
                val progressColors = remember(colors) {
                    UiProgressIndicatorColors(
                        Brush.horizontalGradient(
                            listOf(colors.accents.brand.base, colors.accents.brand.base),
                        ),
                        colors.accents.brand.weak,
                    )
                }
                LinearProgressIndicator(
                    Modifier.fillMaxWidth(),
                    progress,
                    progressColors,
                    4.dp,
                    4.dp,
                )
            }
        }

        Spacer(Modifier.height(4.dp))

        // Countdown label: different layout for DEFAULT vs other kinds
        val textStyle = when (kind) {
            CardLambda.DEFAULT ->
                UiTheme.typography.body.large.withDpLineHeight(20.dp)

            else ->
                UiTheme.typography.body.small.withDpLineHeight(16.dp)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = when (kind) {
                CardLambda.DEFAULT -> Arrangement.Center
                else -> Arrangement.Start
            },
        ) {
            CountdownText(
                style = textStyle,
                remainingSeconds = remainingSeconds.longValue,
            )
        }
    }
}

@Composable
fun CountdownText(
    style: TextStyle,
    remainingSeconds: Long,
) {
    // Rounds up, so 61 s shows 2 minutes and 1 s shows 1; zero or negative seconds give 0 or less
    // and fall through to the just-now text.
    val minutes = ceil(remainingSeconds.toDouble() / 60).toInt()
    val text = if (minutes > 0) {
        // minutes both selects the plural form and fills the format argument.
        pluralStringResource(R.plurals.minutes_format, minutes, minutes)
    } else {
        stringResource(R.string.just_now)
    }
    Text(
        text       = text,
        color      = UiTheme.colors.text.secondary,
        style      = style,
    )
}
