/*
 * Turns a tapped item into an explanatory dialog, with the behavior chosen by the kind given at
 * construction. Kind 0 expects an AudioSource and shows either a tooltip with its own animation or
 * the source info. Any other kind expects a DeviceMenuItem and shows an icon dialog built from its
 * tooltip title and subtitle strings.
 */
package app.audio3

import com.ui.unifi.play.R
import android.content.Context
import app.player.ui.AlarmDialogController
import app.device.menu.DeviceMenuItem
import com.ui.unifi.play.ucore.data.AudioSource

class DialogActionHandler(
    val dialogHostState: AlarmDialogController,
    val context: Context,
    val kind: Int) : (Any?) -> Unit {
    /**
     * The argument is cast without a check to the type the kind expects, so passing the wrong type
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Show dialog based on source
                when (p1 as AudioSource) {
                    AudioSource.STREAMING -> {
                        dialogHostState.showTooltip(R.string.unassigned_streaming, R.string.unassigned_streaming_desc, R.raw.anim_streaming_tooltip)
                    }
                    AudioSource.SPEAKERS -> {
                        AudioSourceComposables.showSourceInfo(dialogHostState, context)
                    }
                    AudioSource.LINEIN -> {
                        dialogHostState.showTooltip(R.string.unassigned_input, R.string.unassigned_input_desc, R.raw.anim_linein_tooltip)
                    }
                }
            }
            1 -> {
                val item = p1 as DeviceMenuItem
                val title = context.getString(item.tooltipTitle)
                val message = context.getString(item.tooltipSubtitle)
                // The dialog is skipped when either resolved string is empty, so an item without
                // tooltip text shows nothing.
                if (title.isNotEmpty() && message.isNotEmpty()) {
                    dialogHostState.showIconDialog(title, message, context.getString(2131886227))
                }
            }
            else -> {
                val item = p1 as DeviceMenuItem
                val title = context.getString(item.tooltipTitle)
                val message = context.getString(item.tooltipSubtitle)
                if (title.isNotEmpty() && message.isNotEmpty()) {
                    dialogHostState.showIconDialog(title, message, context.getString(2131886227))
                }
            }
        }
    }
}
