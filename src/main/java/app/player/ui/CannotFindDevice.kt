/*
 * Dialog content that carries a close handler and nothing else.
 */
package app.player.ui

internal data class CannotFindDevice(val onCloseClick: () -> Unit) : DialogContent()
