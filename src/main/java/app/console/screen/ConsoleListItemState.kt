/*
 * Immutable display values for one console list row: whether it is clickable, optional status text
 * and four colours.
 */
package app.console.screen

import androidx.compose.ui.graphics.Color

public data class ConsoleListItemState(
    public val isClickable: Boolean,
    public val statusText: String?,
    public val titleTextColor: Color,
    public val subtitleTextColor: Color,
    public val statusTextColor: Color,
    public val indicatorColor: Color
)
