/*
 * Renders a group's volume controls as a bottom sheet. ShowGroupVolumeContent wraps
 * ShowGroupVolumeScreen in a sheet dialog, the screen adds a toolbar, and ShowCardContent draws
 * the cards. The group info, volume collection, device map and four handlers pass unchanged
 * through each layer. Dismissing the sheet and pressing the toolbar close button both call the
 * same onCloseClick.
 */
package app.player.ui

import com.ui.unifi.play.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.alarm.settings.DeviceState2
import app.device.DispatchingReference
import app.device.flow.ActionHandler
import app.device.flow.SettingsActionAdapter
import app.device.flow.UiSectionContent
import app.group.ui.StatusRow
import app.torvetor.NavigationCallbacks
import app.nav.graph.SetupFlowAction
import app.ui.columns.UiColumnWithDividers
import app.ui.dialog.UiSheetDialog
import app.ui.settings2.DeviceListItemRow
import app.ui.sheet.Anchor
import app.volume.DeviceVolumeCollection
import app.volume.GroupVolumeInfo
import com.ui.core.ui.theme.UiTheme
import ui.component.list.UiContentCard
import ui.component.toolbar.UiToolbar
import ui.component.toolbar.UiToolbarCloseButton
import ui.component.toolbar.UiToolbarDefaults

/**
 * The sheet's background uses the same theme colour that the inner screen paints, so the two
 * match.
 */
@Composable
fun ShowGroupVolumeContent(
    groupVolume: GroupVolumeInfo,
    volumeState: DeviceVolumeCollection?,
    devicesMap: Map<String, DeviceState2>,
    deviceState: DispatchingReference,
    deviceVolume: SettingsActionAdapter,
    volumeLevel: DispatchingReference,
    volumeSetter: NavigationCallbacks,
    onCloseClick: () -> Unit,
) {
    // Shows the volume screen in a sheet anchored to the bottom
    UiSheetDialog(
        anchor = Anchor.BOTTOM,
        backgroundColor = UiTheme.colors.background.primary.color,
        onDismissRequest = onCloseClick,
    ) {
        ShowGroupVolumeScreen(
            groupVolume,
            volumeState,
            devicesMap,
            deviceState,
            deviceVolume,
            volumeLevel,
            volumeSetter,
            onCloseClick
        )
    }
}

/**
 * Can also be shown without the sheet. It stacks the toolbar above a padded column, where spacedBy
 * keeps 16 dp between the cards.
 */
@Composable
fun ShowGroupVolumeScreen(
    groupVolume: GroupVolumeInfo,
    volumeState: DeviceVolumeCollection?,
    devicesMap: Map<String, DeviceState2>,
    deviceState: DispatchingReference,
    deviceVolume: SettingsActionAdapter,
    volumeLevel: DispatchingReference,
    volumeSetter: NavigationCallbacks,
    onCloseClick: () -> Unit,
) {
    val theme = UiTheme.colors

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = theme.background.primary.color),
        verticalArrangement = Arrangement.Top
    ) {
        UiToolbar(
            modifier = Modifier
                .fillMaxWidth(),
            title = stringResource(id = R.string.settings_text_volume),
            menu = {
                UiToolbarCloseButton(onClick = onCloseClick)
            },
            elevation = UiToolbarDefaults.Elevation,
        )

        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            ShowCardContent(
                groupVolume, volumeState, devicesMap, deviceState, deviceVolume, volumeLevel, volumeSetter
            )
        }
    }
}

/**
 * Emits its two cards straight into the caller's column, so the caller's arrangement sets the gap
 * between them. The first card gets the group-wide section; the second gets one row per volume
 * entry.
 */
@Composable
fun ShowCardContent(
    groupVolume: GroupVolumeInfo,
    volumeState: DeviceVolumeCollection?,
    devicesMap: Map<String, DeviceState2>,
    deviceState: (String, Float) -> Unit,
    deviceVolume: (String, Float, Boolean) -> Unit,
    volumeLevel: (String, Float) -> Unit,
    volumeSetter: (String) -> Unit
) {
    UiContentCard {
        UiSectionContent(groupVolume, deviceState)
    }

    UiContentCard {
        // The 400 dp cap, together with the column's own scroll state, keeps a long list scrolling
        // inside the card instead of stretching the sheet.
        UiColumnWithDividers(
            modifier = Modifier
                .heightIn(max = 400.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            // A null collection leaves this card without rows. Rows follow the collection's order,
            // and entries sharing an id look up the same device state.
            volumeState?.volumes?.forEach { volume ->
                val data = devicesMap[volume.id]
                // This handler is built for every entry, even one with no device state, but only
                // the StatusRow branch uses it.
                val clickHandler = SetupFlowAction(data, volumeLevel, volumeSetter, volume, deviceVolume)
                // An entry with no name is titled with the loading string.
                val title = volume.name ?: stringResource(id = R.string.splash_screen_loading)

                if (data != null) {
                    StatusRow(title = title, device = data, onClick = clickHandler)
                } else {
                    // Devices without a known state only get a plain volume row
                    DeviceListItemRow(
                        title = title,
                        value = volume.value,
                        limit = volume.limit,
                        onVolumeClick = remember(deviceVolume, volume) {
                            // Remembered on deviceVolume and volume, so the same handler is reused
                            // across recompositions until either one changes.
                            ActionHandler(deviceVolume, volume)
                        }
                    )
                }
            }
        }
    }
}
