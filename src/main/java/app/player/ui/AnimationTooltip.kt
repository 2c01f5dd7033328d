/*
 * Describes a dialog built around a raw animation resource; the title, subtitle, button text, icon
 * and the button and back callbacks may be null.
 */
package app.player.ui

import androidx.annotation.RawRes
import com.ui.core.ui.common.CommonIcon

internal data class AnimationTooltip(
    val title: Int?,
    val subtitle: Int?,
    @RawRes val animationRes: Int,
    val primaryButtonText: String?,
    val onPrimaryButtonClick: (() -> Unit)?,
    val closeIcon: CommonIcon? = null,
    val onBackClick: (() -> Unit)?,
    val onCloseClick: () -> Unit
) : DialogContent()
