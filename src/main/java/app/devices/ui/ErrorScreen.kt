/*
 * Shows an error sheet as a dialog anchored to the bottom, holding a toolbar, a centred 80dp error
 * image, a description and a single primary button. BottomContent wraps ErrorView in ScreenContent
 * and ScreenContentLambda, which receives the given dispatchLambda. Inside that scope it supplies
 * the button's click handler, which calls goBackDispatchLambda, so the button's label and its
 * action come from separate places.
 */
package app.devices.ui

import com.ui.unifi.play.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.quiet.jobs.DispatchLambda
import app.equalizer.ui.ScreenContent
import app.ui.screens.ScreenContentLambda
import app.ui.screens.TextStyles
import app.ui.button.UiButtonPrimary
import app.ui.sheet.Anchor
import ui.component.toolbar.UiToolbar
import ui.component.toolbar.UiToolbarDefaults
import com.ui.core.ui.theme.UiTheme as AppTheme
import dialog.UiDialog

/**
 * The empty onDismissRequest ignores dismiss requests, so this code's only way out of the sheet is
 * the button's handler.
 */
internal fun BottomContent(dispatchLambda: DispatchLambda) = UiDialog(
    anchor = Anchor.BOTTOM,
    onDismissRequest = {},
) {
    ScreenContent {
        // goBackDispatchLambda is resolved in this block's scope, which is built from the
        // dispatchLambda passed in.
        ScreenContentLambda(dispatchLambda) {
            ErrorView(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            ) { goBackDispatchLambda() }
        }
    }
}

@Composable
private fun ErrorView(modifier: Modifier, onClick: () -> Unit) {
    // The theme's primary background colour fills the full width behind the toolbar and the body.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors().background().primary.color),
        verticalArrangement = Arrangement.Top,
    ) {
        UiToolbar(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.settings_roon_error),
            leftSideIcons = MusicControlContent,
            elevation = UiToolbarDefaults.Elevation,
        )

        // This 16dp horizontal padding adds to the text's own 8dp, so the description sits 24dp
        // from each edge, while the button stays at 16dp.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Centres the fixed 80dp image with 24dp of space above and below it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_other_error80dpfilml1),
                    contentDescription = null,
                    modifier = Modifier.size(80.dp)
                )
            }

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                text = stringResource(R.string.roon_server_error_description),
                color = AppTheme.colors().text().secondary,
                style = TextStyles.withDpLineHeight(AppTheme.typography().body.regular, 24.dp),
            )

            Box(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 8.dp),
            ) {
                // The button fills the padded width and forwards clicks to the onClick passed into
                // ErrorView.
                UiButtonPrimary(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.tryAgain),
                    onClick = onClick
                )
            }
        }
    }
}
