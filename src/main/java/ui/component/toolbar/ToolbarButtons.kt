/*
 * Renders a toolbar text button: a text label inside UiToolbarActionButtonContainer, drawn at high
 * content alpha when enabled and at disabled alpha otherwise.
 */
package ui.component.toolbar

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier

/**
 * Toolbar text button; its content is dimmed while disabled.
 */
@Composable
fun UiToolbarTextButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Picks the alpha from enabled; for example, enabled = false yields ContentAlpha.disabled.
    val contentAlpha by rememberUpdatedState(if (enabled) ContentAlpha.high else ContentAlpha.disabled)
    CompositionLocalProvider(
        LocalContentAlpha provides contentAlpha
    ) {
        // The container receives the same enabled flag and onClick, and the Text inherits the
        // provided alpha.
        UiToolbarActionButtonContainer(
            modifier = modifier,
            enabled = enabled,
            onClick = onClick,
            content = { Text(text = text) }
        )
    }
}
