package app.equalizer.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.audio4.ItemList
import app.ui.scaffold.WindowInsetHandlingScaffold
import app.ui.screens.NameField
import app.ui.screens.rememberNameFieldState
import com.ui.unifi.play.R
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar
import ui.component.toolbar.UiToolbarTextButton

/**
 * The preset name page of the create-preset and rename-preset routes: a name field that starts
 * at [initialName] and a save button that hands an accepted name to [onSave]. A blank name, or the
 * name of another of [presets], is refused with its message (BiFunctionAdapter kind 1's check).
 */
@Composable
fun PresetNameScreen(
    title: String,
    initialName: String,
    presets: ItemList<PresetItem>,
    onBackClick: () -> Unit,
    onSave: (String) -> Unit,
) {
    val presetNames = remember(presets, initialName) { ArrayList(presets.map { it.name }.filter { it != initialName }) }
    val state = rememberNameFieldState(
        initialName = initialName,
        nameValidation = remember(presetNames) {
            { context, name ->
                when {
                    name.isBlank() -> context.getString(R.string.e_error_preset_number)
                    name in presetNames -> context.getString(R.string.e_error_preset_name_reuse)
                    else -> null
                }
            }
        },
        onNameValidated = onSave,
    )
    WindowInsetHandlingScaffold(
        topBar = {
            UiToolbar(
                title = title,
                navigation = BackAction.Instance,
                onNavigationClicked = onBackClick,
                actions = { UiToolbarTextButton(text = stringResource(R.string.save_button_text), onClick = state::validate) },
            )
        },
    ) {
        Column(Modifier.padding(16.dp)) {
            NameField(state = state, hint = title)
        }
    }
}
