/*
 * Packs the arguments of one title-and-subtitle row into a Compose lambda object, which forwards
 * them to DeviceItemRows.titleSubtitleRow when invoked with a Composer.
 */
package app.audio3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color

class TitledContentLambda(
    private val title: String,
    private val subtitle: String,
    private val containerColor: Color,
    private val contentColor: Color,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored changed flags, with the lowest bit ORed in, pass through updateChangedFlags,
        // while defaultFlags goes on unchanged.
        val flags = updateChangedFlags(changedFlags or 0x1)
        DeviceItemRows.titleSubtitleRow(title = title, subtitle = subtitle, containerColor = containerColor, contentColor = contentColor, enabled = enabled, onClick = onClick, composer = composer, changed = flags, default = defaultFlags)
    }
}
