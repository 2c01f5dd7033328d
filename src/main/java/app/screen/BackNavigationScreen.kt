package app.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.NavigateUpAction
import app.space.RenameSpaceTask
import app.ui.button.UiButtonPrimary
import app.ui.scaffold.WindowInsetHandlingScaffold
import app.ui.screens.withContentPadding
import com.ui.unifi.play.R
import com.ui.unifi.play.space.presentation.RenameSpaceViewModel
import kotlinx.coroutines.launch
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

/**
 * The rename-space screen (route renameSpace/{spaceName}, ComposableRoutes kind 5): a name field
 * checked against the other spaces' names, and a done button that renames the space and goes back.
 */
@Composable
fun BackNavigationScreen(modifier: Modifier?, navigateUp: NavigateUpAction) {
    val model: RenameSpaceViewModel = hiltViewModel()
    val state by model.spaceNameFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    var name by rememberSaveable { mutableStateOf(state.name) }
    // BiFunctionAdapter kind 9's body: blank is checked first, then an exact match of the trimmed name with a taken name.
    val error = remember(name, state) {
        when {
            name.isBlank() -> context.getString(R.string.home_alert_empty_space_name)
            name.trim() in state.presetNames -> context.getString(R.string.home_alert_duplicate_space_name)
            else -> null
        }
    }
    WindowInsetHandlingScaffold(
        modifier = modifier ?: Modifier,
        topBar = {
            UiToolbar(
                title = stringResource(R.string.console_space_name_hint),
                navigation = BackAction.Instance,
                onNavigationClicked = navigateUp,
            )
        },
    ) {
        Column(modifier = Modifier.fillMaxWidth().withContentPadding()) {
            TextField(
                value = name,
                onValueChange = { if (it.length <= state.maxLength) name = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                isError = error != null,
                placeholder = { Text(stringResource(R.string.console_space_name_placeholder)) },
                supportingText = error?.let { { Text(it) } },
            )
            UiButtonPrimary(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                // MultiCaseCallback kind 17's body: the rename runs in the app's scope, and the
                // screen is left at once.
                onClick = {
                    val newName = name.trim()
                    model.scope.launch { RenameSpaceTask(model, newName)() }
                    navigateUp()
                },
                enabled = error == null,
                text = stringResource(R.string.done),
            )
        }
    }
}
