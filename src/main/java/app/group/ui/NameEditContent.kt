/*
 * Renders a toolbar with back navigation above a single-line name field and a full-width done
 * button. The typed name lives in saveable local state seeded from initialName. The field's length
 * rule and the button's blank rule decide what can reach onSave, which gets the trimmed text.
 */
package app.group.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.UiButtonPrimary
import app.ui.scaffold.WindowInsetHandlingScaffold
import app.ui.screens.withContentPadding
import com.ui.unifi.play.R
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

/**
 * A name field with a done button, for renaming a group or an alarm. A blank name can't be saved,
 * and input stops at maxLength characters.
 */
@Composable
fun NameEditContent(
    title: String,
    initialName: String,
    maxLength: Int,
    navigateUp: () -> Unit,
    onSave: (String) -> Unit,
) {
    // rememberSaveable keeps the draft when the screen is recreated. initialName seeds it only on
    // first composition, so a later initialName does not overwrite what was typed.
    var name by rememberSaveable { mutableStateOf(initialName) }
    WindowInsetHandlingScaffold(
        topBar = { UiToolbar(title = title, navigation = BackAction.Instance, onNavigationClicked = navigateUp) },
    ) {
        Column(modifier = Modifier.fillMaxWidth().withContentPadding()) {
            // An edit that would pass maxLength is dropped whole, not cut short. With maxLength 20
            // and 18 characters typed, pasting 5 more leaves the 18. The length counts untrimmed
            // characters, spaces included.
            TextField(
                value = name,
                onValueChange = { if (it.length <= maxLength) name = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                placeholder = { Text(stringResource(R.string.gp_name_placeholder)) },
            )
            UiButtonPrimary(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                onClick = { onSave(name.trim()) },
                enabled = name.isNotBlank(),
                text = stringResource(R.string.done),
            )
        }
    }
}
