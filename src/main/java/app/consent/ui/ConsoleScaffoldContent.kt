/*
 * Lays out a name-entry form: a heading, a hint, a name field and a primary button pushed to the
 * bottom of the column. The field state reports each edit through onBack and checks a submitted
 * name with a lambda that refuses blank names and names already in spaceNameState.spaceNames. A
 * name that passes is handed to onNameValidated, which calls callbacks. The button only asks the
 * field state to validate, and its enabled flag reads spaceNameState.spaceName rather than the
 * field's own text.
 */
package app.consent.ui

import com.ui.unifi.play.R
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import landing.SpaceNameUiState
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.ui.button.UiButtonPrimary
import app.ui.screens.NameField
import app.ui.screens.withDpLineHeight
import app.ui.screens.rememberNameFieldState

/**
 * 主控台內容群組：標題、說明、名稱欄位與底部按鈕。
 */
@Composable
fun ColumnScope.ConsoleScaffoldContent(
    onBack: (String) -> Unit,
    spaceNameState: SpaceNameUiState,
    callbacks: () -> Unit
) {
    // Consuming the navigation-bar insets before imePadding means the keyboard padding leaves out
    // the height the navigation bar already covers, so the bottom button rises just above the
    // keyboard.
    Column(
        modifier = Modifier
            .consumeWindowInsets(WindowInsets.navigationBars)
            .imePadding()
    ) {
        // Both lambdas are remembered, keyed on spaceNameState and callbacks, so a new list of
        // names or a new callback rebuilds them while other recompositions reuse them.
        val nameFieldState = rememberNameFieldState(
            onNameChanged = onBack,
            // An empty name or one another space already has is refused with its message.
            nameValidation = remember(spaceNameState) {
                { context: Context, newName: String ->
                    when {
                        // isBlank refuses whitespace-only input such as "   " as well as "".
                        newName.isBlank() -> context.getString(R.string.home_alert_empty_space_name)
                        // The membership test is exact and case-sensitive: "Office" is refused
                        // when the list holds "Office", but "office" passes. The null from the
                        // else branch marks the name as valid.
                        newName in spaceNameState.spaceNames -> context.getString(R.string.home_alert_duplicate_space_name)
                        else -> null
                    }
                }
            },
            onNameValidated = remember(callbacks) { { _: String -> callbacks() } },
        )

        // The two texts and the field sit 16dp apart, with 16dp above and below the group.
        Column(
            modifier = Modifier.padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Both texts use 25.5dp horizontal padding and centre their text through both the
            // textAlign parameter and the style. The heading fixes its line height at 36dp.
            Text(
                text = stringResource(R.string.console_space_name_hint),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 25.5f.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.heading.large.withDpLineHeight(36.dp).copy(
                    color = AppTheme.colors.text.primary,
                    textAlign = TextAlign.Center,
                )
            )

            // The secondary text colour and 20dp line height set this hint apart from the heading
            // above.
            Text(
                text = stringResource(id = R.string.console_space_hint),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 25.5f.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body.medium.withDpLineHeight(20.dp).copy(
                    color = AppTheme.colors.text.secondary,
                    textAlign = TextAlign.Center,
                )
            )

            // The field shares nameFieldState, so the button's validate() checks what is typed
            // here. Its text is aligned to the end.
            NameField(
                modifier = Modifier.padding(horizontal = 16.dp),
                state = nameFieldState,
                title = stringResource(R.string.field_name),
                textAlign = TextAlign.End,
                hint = stringResource(R.string.console_space_name_placeholder),
            )
        }

        // The weighted spacer takes the height left in the column and pushes the button block to
        // the bottom.
        Spacer(Modifier.weight(1f))

        // The button gets 16dp above, 8dp below and 16dp on each side.
        Column(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 8.dp)
                .padding(horizontal = 16.dp)
        ) {
            // 名稱不為空時才啟用
            UiButtonPrimary(
                modifier = Modifier.fillMaxWidth(),
                onClick = remember(nameFieldState) { { nameFieldState.validate() } },
                text = stringResource(id = R.string.console_space_clear_button),
                enabled = spaceNameState.spaceName.isNotEmpty()
            )
        }
    }
}
