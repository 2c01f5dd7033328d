/*
 * Renders a wifi password entry page: a centered heading that includes the network's ssid, above a
 * padded card that fills the remaining height. The card hosts PasswordCardContent with the
 * caller's MutableState, so typed text lives in state the caller owns and reads back.
 */
package app.devicesetup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ui.unifi.play.utility.Tag
import app.setup.ui.PasswordCardContent
import app.ui.compose.TaggedSurface
import com.ui.core.ui.theme.UiTheme
import app.home.actions.WifiPasswordInputUiState

/**
 * invoke is an operator, so an instance can be called like a composable function with the padding
 * values.
 */
class PasswordPageContent(
    private val state: WifiPasswordInputUiState,
    private val passwordState: MutableState<String>,
) {

    @Composable
    operator fun invoke(it: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = UiTheme.colors.surfaces.layers.background)
        ) {
            // state.ssid is passed as the format argument of the string resource, so the heading
            // changes with each network.
            Text(
                text = stringResource(2131887253, state.ssid),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                style = UiTheme.typography.title.medium.copy(color = UiTheme.colors.text.primary),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis
            )
            // Padding comes before weight, so the surface takes the column height left under the
            // heading and keeps 16dp on every side.
            TaggedSurface(
                modifier = Modifier
                    .padding(16.dp)
                    .weight(1f),
                tag = Tag.Card.custom("password"),
                content = { PasswordCardContent(passwordState) }
            )
        }
    }
}
