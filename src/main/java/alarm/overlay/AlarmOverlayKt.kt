/*
 * Draws a full-screen alarm overlay with a toolbar, a looping bell animation, the alarm name and a
 * stop button. AlarmOverlay collects the view model's uiState and passes its values into
 * AlarmOverlayContent. The content is wrapped in OverlayBackdrop.showBackdrop. Taps lead back to
 * the view model: the toolbar action calls dismiss, and the button calls callConfirm with the
 * alarm id.
 */
package alarm.overlay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R
import com.ui.unifi.play.alarm.presentation.overlay.AlarmOverlayViewModel
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.ui.screens.ThemeButtons
import ui.component.toolbar.UiToolbar

/* ============================================
 * UI
 * ============================================ */
@Composable
fun AlarmOverlayContent(
    alarmName: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // The Box stacks the toolbar and the centred column in one full-size area. The column comes
    // later, so it is drawn above the toolbar.
    Box(Modifier.fillMaxSize()) {

        // ToolbarContent returns a lambda, and it is invoked here with the actions scope as its
        // receiver. onDismiss is passed through, so the toolbar action leads to
        // viewModel.dismiss().
        UiToolbar(actions = { ToolbarContent(0, onDismiss)(this) }
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The delegated composition is null until the raw resource has loaded, and
            // LottieAnimation draws nothing until then.
            val bellAnimation by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.bell_alarm))

            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Bell animation loops until the overlay is closed
                LottieAnimation(
                    composition = bellAnimation,
                    modifier = Modifier
                        .size(80.dp),
                    iterations = LottieConstants.IterateForever
                )
                Spacer(modifier = Modifier.height(16.dp))

                // The 32.dp minimum height matches the text's 32.sp line height at default font
                // scale, so a short name still keeps a full line.
                Row(
                    modifier = Modifier.heightIn(min = 32.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Overrides the body-large font size with 24.sp.
                    Text(
                        text = alarmName,
                        style = UiTheme.typography.body.large.copy(
                            fontSize = 24.sp,
                        ),
                        textAlign = TextAlign.Center,
                        lineHeight = 32.sp
                    )
                }
                Spacer(modifier = Modifier.height(48.dp))
                // The min width of 170.dp keeps the button from shrinking to a short label.
                // OverlayButtonLabel fills Button's RowScope content slot.
                Button(
                    onClick = onConfirm,
                    colors = ThemeButtons.getButtonColors(),
                    modifier = Modifier.widthIn(min = 170.dp),
                    contentPadding = PaddingValues(14.dp),
                    content = OverlayButtonLabel
                )
            }
        }
    }
}

/**
 * Joins the view model to the overlay UI. This is where the click callbacks become view model
 * calls.
 */
@Composable
fun AlarmOverlay(
    viewModel: AlarmOverlayViewModel,
    fullscreen: Boolean,
    onOffClicked: () -> Unit
) {
    AppTheme {
        // The shown alarm's name and id, as the view model holds them.
        val state = viewModel.uiState.collectAsState()

        // Shown while the screen is up and the alarm not dismissed; once faded out, onOffClicked
        // runs.
        OverlayBackdrop.showBackdrop(fullscreen && state.value.visibility, onOffClicked) {
            // state.value is read inside the lambdas at click time, so callConfirm gets the
            // alarmId held at that moment. That id may be null.
            AlarmOverlayContent(
                alarmName = state.value.alarmName,
                onDismiss = {
                    viewModel.dismiss()
                },
                onConfirm = {
                    viewModel.callConfirm(state.value.alarmId)
                }
            )
        }
    }
}
