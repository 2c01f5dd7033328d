package app.setup.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui.button.UiButtonPlain
import app.ui.button.UiButtonPrimary
import app.ui.settings.UiSettingsTextField
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

/** Back leaves wireless setup by [navigationAction]; the controller is the one the screen reads. */
@Composable
internal fun PasswordInputTopBar(navigationAction: () -> Unit, navController: NavHostController) {
    UiToolbar(navigation = BackAction.Instance, onNavigationClicked = navigationAction)
}

/**
 * The Wi-Fi the speakers join ([ssid]) and its password. Next hands both to [standaloneSetupAction]
 * and is enabled only once a password is typed (an open network skips this step); the plain button
 * under it runs [deferredAction].
 */
@Composable
internal fun PasswordInputForm(
    standaloneSetupAction: (String, String) -> Unit,
    ssid: String,
    isSsidUserSelected: Boolean,
    deferredAction: () -> Unit,
    inputState: MutableState<String?>,
) {
    val password = inputState.value ?: ""
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = ssid,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = UiTheme.typography.heading.large,
        )
        UiSettingsTextField(
            label = stringResource(R.string.wifi_password_label),
            value = password,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            onValueChange = { inputState.value = it },
            isPassword = true,
        )
        Spacer(Modifier.weight(1f))
        UiButtonPrimary(
            modifier = Modifier.fillMaxWidth(),
            onClick = { standaloneSetupAction(ssid, password) },
            enabled = password.isNotEmpty(),
            text = stringResource(R.string.button_next),
        )
        // With the network picked from the list there is no other one to choose here.
        if (!isSsidUserSelected) {
            UiButtonPlain(
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                onClick = deferredAction,
                text = stringResource(R.string.manual_hotspot_setup_option),
            )
        }
    }
}

/** The Wi-Fi password row of a card; typing writes [state], which the caller reads on submit. */
@Composable
fun PasswordCardContent(state: MutableState<String>) {
    UiSettingsTextField(
        label = stringResource(R.string.wifi_password_label),
        value = state.value,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        onValueChange = { state.value = it },
        isPassword = true,
    )
}
