/*
 * Builds the create-group screen. GroupAddScreen holds the form state in remembered MutableState
 * values, renders a top bar, and passes the state to GroupAddScaffoldContent, which reads and
 * writes it. SecurityTypeSection places the security picker under a section header inside a
 * content card.
 */
package app.setup.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.nav.graph.AppLocals
import app.ui.devices.SectionHeader
import app.ui.scaffold.WindowInsetHandlingScaffold
import com.ui.unifi.play.R
import ui.component.list.UiContentCard

/**
 * Stateless: the selected action comes from the caller, and taps are only forwarded through
 * onClick.
 */
@Composable
fun SecurityTypeSection(
    action: AudioSourceSelectAction,
    onClick: (AudioSourceSelectAction) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        SectionHeader(title = stringResource(R.string.strs_group_type_title))
        UiContentCard(
            content = {
                SecurityTypeCardContent(
                    action = action,
                    onClick = onClick
                )
            }
        )
    }
}

@Composable
fun GroupAddScreen(
    onBackClick: () -> Unit,
    onNextClick: (String, String) -> Unit
) {
    // The nav controller is read from a composition local and is used only by the top bar.
    val controller = AppLocals.LocalNavController.current

    // Starts as WPA, so the password card shows at first and Next needs both a name and a
    // password.
    val securityTypeState = remember { mutableStateOf(AudioSourceSelectAction.WPA) }

    // remember keeps these values across recompositions but not when the composition is recreated.
    val nameState = remember { mutableStateOf("") }

    val passwordState = remember { mutableStateOf("") }

    WindowInsetHandlingScaffold(
        topBar = { SecurityTypeTopBar(onBackClick = onBackClick, controller = controller) },
        content = {
            GroupAddScaffoldContent(
                onNextClick = onNextClick,
                nameState = nameState,
                securityTypeState = securityTypeState,
                passwordState = passwordState
            )
        }
    )
}
