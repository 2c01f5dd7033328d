package com.bumptech.glide

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.broadcast.ActionButtonContent
import app.group.ops.EditGroupConfirmation
import app.ui.button.UiButtonPlain
import app.ui.dialog.UiDialog
import app.ui.sheet.Anchor
import com.ui.unifi.play.R
import model.DeviceModel
import ui.component.toolbar.UiToolbar

/**
 * The device pictures by model (R8 moved this mapping here; the callers name it d.u): the black
 * and the white amplifier have their own image, every other model shows the black one.
 */
object d {
    @JvmStatic
    fun u(model: DeviceModel): Int = when (model) {
        DeviceModel.UPL_AMP_W -> R.drawable.img_upl_amp_w
        else -> R.drawable.img_upl_amp_b
    }

    /**
     * The edit-members confirmation (R8 moved it here; the callers name it d.d): what saving the new
     * members will lock and unpair; done hands the confirmation on, cancel only dismisses. Shows
     * nothing when there is nothing to lock or unpair.
     */
    @JvmStatic
    @Composable
    fun d(confirmation: EditGroupConfirmation, onConfirm: (EditGroupConfirmation) -> Unit, onDismiss: () -> Unit) {
        val unpair = confirmation.devicesToUnpair.isNotEmpty() || confirmation.hostDeviceToUnpair != null
        val lock = confirmation.devicesToLock.isNotEmpty()
        val config = when {
            lock && unpair -> app.broadcast.ApplicationComponent.LOCK_AND_UNPAIR
            lock -> app.broadcast.ApplicationComponent.LOCK_ONLY
            unpair -> app.broadcast.ApplicationComponent.UNPAIR_ONLY
            else -> return
        }
        val title = stringResource(config.titleId)
        val message = stringResource(config.subtitleId)
        UiDialog(anchorPoint = Anchor.BOTTOM, onDismissRequest = onDismiss) {
            Column(modifier = Modifier.fillMaxWidth()) {
                UiToolbar(modifier = Modifier.fillMaxWidth(), title = title)
                Text(message, modifier = Modifier.padding(horizontal = 24.dp))
                Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp)) {
                    ActionButtonContent(Modifier.fillMaxWidth(), stringResource(R.string.done)) { onConfirm(confirmation) }
                    UiButtonPlain(modifier = Modifier.fillMaxWidth(), onClick = onDismiss, text = stringResource(R.string.cancel))
                }
            }
        }
    }
}
