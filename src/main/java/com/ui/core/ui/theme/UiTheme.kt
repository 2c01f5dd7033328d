/*
 * Wraps Compose content in the app theme and gives typed access, through composition locals, to
 * the values that theme provides.
 */
package com.ui.core.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.applyTheme
import app.theme.localShapes
import app.theme.localSpacing
import app.theme.localTheme
import app.theme.localTypography
import app.theme.spacing.Spacing
import app.theme.tokens.ThemeColors
import app.theme.typography.UiTypography
import app.window.AudioSourceSelectAction
import app.window.UiWindow

/**
 * The theme: UiTheme { content } (or UiTheme(darkTheme, style, content)) applies it, and
 * UiTheme.colors, .typography, .spacing and .window read what applyTheme provides.
 */
object UiTheme {
    /**
     * Each getter casts a composition local's current value, so reading it where the local holds
     * another type fails with ClassCastException.
     */
    val colors: ThemeColors
        @Composable @ReadOnlyComposable get() = localTheme.current as ThemeColors

    val typography: UiTypography
        @Composable @ReadOnlyComposable get() = localShapes.current as UiTypography

    val spacing: Spacing
        @Composable @ReadOnlyComposable get() = localSpacing.current as Spacing

    val window: UiWindow
        @Composable @ReadOnlyComposable get() = localTypography.current as UiWindow

    /**
     * Dark mode defaults to the system setting, and a null style falls back to COMPACT before
     * applyTheme runs the content.
     */
    @Composable
    operator fun invoke(
        darkTheme: Boolean = isSystemInDarkTheme(),
        style: AudioSourceSelectAction? = null,
        content: @Composable () -> Unit,
    ) {
        applyTheme(darkTheme, style ?: AudioSourceSelectAction.COMPACT, content)
    }
}
