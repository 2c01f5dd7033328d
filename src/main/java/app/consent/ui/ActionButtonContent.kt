/*
 * Renders a full-width primary button as a composable function object; a click runs the supplied
 * callback, and the enabled flag mirrors a boolean state the caller owns and changes.
 */
package app.consent.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ui.core.ui.theme.UiTheme
import app.ui.button.UiButtonPrimary

class ActionButtonContent(private val isChecked: MutableState<Boolean>, private val onAcceptTerms: () -> Unit) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Reading isChecked.value during composition means flipping that state elsewhere
        // recomposes and toggles the button.
        UiButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = UiTheme.spacing.horizontal.medium,
                    end = UiTheme.spacing.horizontal.medium,
                    top = UiTheme.spacing.vertical.large,
                    bottom = UiTheme.spacing.vertical.medium
                ),
            onClick = onAcceptTerms,
            enabled = isChecked.value,
            text = stringResource(2131887252)
        )

    }
}
