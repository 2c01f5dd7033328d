/*
 * Renders a device's action section: a header, then a settings card with one button per menu item
 * while the device is controllable. DeviceStateSection builds the click handler and passes it to
 * DeviceStateColumn, which draws each item through the StatusChip extension. The handler runs
 * locate and update at once, but sends restart and forget through a confirmation dialog from the
 * shared alarm dialog controller. Every chip's info icon goes to a DialogActionHandler built from
 * the same controller and context.
 */
package app.audio3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.device.menu.Forget
import app.device.menu.DeleteGroup
import app.device.menu.DeviceMenuItem
import app.device.menu.Locate
import app.device.menu.Restart
import app.device.menu.Update2 as Update
import logging.AppLogger
import com.ui.core.ui.component.button.`UiButtonPrimary$Type`
import app.nav.graph.AppLocals
import app.player.ui.AlarmDialogController
import app.ui.devices.SectionHeader
import app.ui.screens.SettingsItem
import app.ui.settings.ButtonVariant
import com.ui.core.ui.component.settings.UiSettingsCard
import com.ui.unifi.play.viewmodel.data.DeviceStateType

@Composable
fun DeviceStateSection(
    header: DeviceStateType,
    operations: List<DeviceMenuItem>,
    onLocate: Function0<Unit>,
    onRestart: Function0<Unit>,
    onUpdate: Function0<Unit>,
    onForget: Function0<Unit>
) {
    // Context and controller are read during composition because composition locals can't be read
    // inside the non-composable click lambda.
    val context = LocalContext.current
    val alarmDialogController = AppLocals.LocalAlarmDialogController.current
    // SettingsEventHandler kind 1: locate at once (onLocate), restart after its confirmation (onRestart),
    // update at once (onUpdate), forget after its confirmation (onForget).
    val onItemClick: (DeviceMenuItem) -> Unit = { item ->
        AppLogger.log("DeviceSettingsContent: OnItemClicked=$item")
        when (item) {
            is Locate -> onLocate()
            is Restart -> alarmDialogController.showButtonDialog(
                context.getString(2131886411, item.deviceName),
                context.getString(2131886410, item.deviceName),
                `UiButtonPrimary$Type`.DEFAULT,
                context.getString(2131886424),
                { alarmDialogController.closeTooltipDialog(); onRestart() },
                context.getString(2131886186),
            )
            is Update -> onUpdate()
            is Forget -> alarmDialogController.showButtonDialog(
                context.getString(2131886409, item.deviceName),
                context.getString(2131886407, item.deviceName),
                `UiButtonPrimary$Type`.ALERT,
                context.getString(2131886418),
                { alarmDialogController.closeTooltipDialog(); onForget() },
                context.getString(2131886186),
            )
            else -> AppLogger.log("DeviceSettingsContent: doesn't handle this $item")
        }
    }
    DeviceStateColumn(
        header = header,
        items = operations,
        onItemClick = onItemClick,
        onToggleChange = DialogActionHandler(
            alarmDialogController,
            context,
            1
        )
    )
}

@Composable
fun DeviceStateColumn(
    header: DeviceStateType,
    items: List<DeviceMenuItem>,
    onItemClick: (DeviceMenuItem) -> Unit,
    onToggleChange: DialogActionHandler,
) {
    Column {
        SectionHeader(
            title = stringResource(2131886414),
        )

        UiSettingsCard(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // SettingsCardContent case 2: a chip per item, only while the device is controllable.
            if (header.isControllable()) {
                for (item in items) {
                    item.StatusChip({ onItemClick(item) }, { onToggleChange(item) })
                }
            }
        }
    }
}

@Composable
fun DeviceMenuItem.StatusChip(onClick: Function0<Unit>, onInfoClick: Function0<Unit>) {
    // String resource ids of the button labels
    val textResId = when (this) {
        is Locate -> if (isLocating) 2131886422 else 2131886420
        is Restart -> 2131886424
        is Update -> 2131886426
        is Forget -> 2131886418
        is DeleteGroup -> 2131886657
        else -> 2131886426
    }
    // Destructive actions (forget and delete group) get the DANGER variant, and all others get
    // PRIMARY.
    val type = if (this is Forget || this is DeleteGroup) ButtonVariant.DANGER else ButtonVariant.PRIMARY
    val enabled = this.enabled

    SettingsItem(
        text = stringResource(textResId),
        variant = type,
        enabled = enabled,
        onClick = onClick,
        trailingContent = { androidx.compose.material3.IconButton(onClick = onInfoClick) { app.factory.CommonIconContent(ui.icons.IconSet.infoOutlined) } },
        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 10.dp, bottom = 8.dp)
    )

}
