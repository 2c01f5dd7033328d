package app.consent.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.spacing
import app.ui.button.UiButtonPrimary

/**
 * Primary accept button. It stays disabled while isChecked is false. Reading the state inside
 * invoke makes the button recompose when the checkbox changes.
 */
class ActionButtonContent(private val isChecked: MutableState<Boolean>, private val onAcceptTerms: () -> Unit) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        UiButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = spacing().layout.horizontal.medium,
                    end = spacing().layout.horizontal.medium,
                    top = spacing().layout.vertical.large,
                    bottom = spacing().layout.vertical.medium
                ),
            onClick = onAcceptTerms,
            enabled = isChecked.value,
            text = stringResource(2131887252)
        )

    }
}
