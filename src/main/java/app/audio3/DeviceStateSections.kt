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
import app.device.menu.Update
import app.nav.graph.AppLocals
import app.player.ui.AlarmDialogController
import app.ui.devices.SectionHeader
import app.ui.screens.SettingsItem
import app.ui.settings.ButtonVariant
import com.ui.core.ui.component.settings.UiSettingsCard
import app.ui.slider.SettingsEventHandler
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import kotlin.jvm.functions.Function0

@Composable
fun DeviceStateSection(
    header1: DeviceStateType,
    item1: List<ContentPaneItem>,
    item2: Function0<Unit>,
    item3: Function0<Unit>,
    item4: Function0<Unit>,
    item5: Function0<Unit>
) {
    val context = LocalContext.current
    // The cast throws if the local holds another type, so an AlarmDialogController must be
    // provided above this section.
    val alarmDialogController = AppLocals.LocalAlarmDialogController.current as AlarmDialogController
    // A new pair of handlers is built on each recomposition, both sharing the same dialog
    // controller and context; item4 is passed to SettingsEventHandler before item3.
    DeviceStateColumn(
        header = header1,
        items = item1,
        onItemClick = SettingsEventHandler(
            item2,
            alarmDialogController,
            context,
            item4,
            item3,
            item5,
            1
        ),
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
    items: List<ContentPaneItem>,
    onItemClick: SettingsEventHandler,
    onToggleChange: DialogActionHandler,
) {
    Column {
        // The title comes from a fixed resource whatever header is given; header only reaches the
        // card content.
        SectionHeader(
            title = stringResource(2131886414),
        )

        UiSettingsCard(
            modifier = Modifier.fillMaxWidth(),
        ) {
            SettingsCardContent(
                header = header,
                items = items,
                onItemClick = onItemClick,
                onToggleChange = onToggleChange,
            )
        }
    }
}

/**
 * The when has no else, so it must stay exhaustive: a new DeviceMenuItem subtype will not compile
 * until it gets a label here. The Locate label follows isLocating on each recomposition.
 */
@Composable
fun DeviceMenuItem.StatusChip(onClick: Function0<Unit>, onInfoClick: Function0<Unit>) {
    // String resource ids of the button labels
    val textResId = when (this) {
        is Locate -> if (isLocating) 2131886422 else 2131886420
        is Restart -> 2131886424
        is Update -> 2131886426
        is Forget -> 2131886418
        is DeleteGroup -> 2131886657
    }
    // Forget and DeleteGroup get the red variant; every other item is blue.
    val type = if (this is Forget || this is DeleteGroup) ButtonVariant.RED else ButtonVariant.BLUE
    val enabled = this.isEnabled

    SettingsItem(
        title = stringResource(textResId),
        type = type,
        enabled = enabled,
        actionTitle = null,
        infoClick = onClick,
        buttonClick = onInfoClick,
        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 10.dp, bottom = 8.dp)
    )

}
