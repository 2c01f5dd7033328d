/*
 * Dialog content holding title, optional subtitle and image resource ids, styled description text,
 * a close handler and an optional primary-button handler.
 */
package app.player.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.text.AnnotatedString

data class PermissionRequired(
    @StringRes val title: Int,
    @StringRes val subtitle: Int?,
    @DrawableRes val imageRes: Int,
    val description: AnnotatedString,
    val onPrimaryButtonClick: (() -> Unit)?,
    val onCloseClick: () -> Unit
) : DialogContent()
