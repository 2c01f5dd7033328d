/*
 * Describes dialog content with an optionally clickable subtitle, primary and secondary buttons
 * and a close icon; only the title, the subtitle and the close handler have no defaults.
 */
package app.player.ui

import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.component.button.`UiButtonPrimary$Type`

internal data class BottomSheet(
    val title: String?,
    val subtitle: CharSequence?,
    val onSubtitleClick: (() -> Unit)? = null,
    val primaryButtonType: `UiButtonPrimary$Type` = `UiButtonPrimary$Type`.DEFAULT,
    val primaryButtonText: String? = null,
    val onPrimaryButtonClick: (() -> Unit)? = null,
    val secondaryButtonText: String? = null,
    val onSecondaryButtonClick: (() -> Unit)? = null,
    val closeIcon: CommonIcon? = null,
    val onCloseClick: () -> Unit
) : DialogContent()
