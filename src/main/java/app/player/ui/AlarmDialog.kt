/*
 * Dialog content with optional title, button text and two click handlers.
 */
package app.player.ui

data class Alarm(
    val title: String?,
    val primaryButtonText: String?,
    val onPrimaryButtonClick: () -> Unit,
    val onCloseClick: () -> Unit
) : DialogContent()
