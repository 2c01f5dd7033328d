/*
 * Renders a device list for building a group: a section header with a select-all/deselect-all
 * toggle sits above a card of device rows, and each row is a clickable line with a checkbox.
 * GroupSection reads the selection from a GroupState and replaces it there. rememberGroupState
 * creates that state and keeps it across recompositions. Every click builds a new immutable set
 * and assigns it to deviceModels, so the state-backed property recomposes both the rows and the
 * header label.
 */
package app.broadcast

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.audio4.DeviceList
import app.audio4.ItemList
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableSet
import app.factory.CommonIconContent
import app.group.ui.DeviceItemUiState
import app.ui.devices.SectionHeader
import app.ui.screens.withDpLineHeight
import app.checkbox.UiCheckbox
import com.ui.unifi.play.R.drawable
import com.ui.unifi.play.R.string
import content.description.TintedResIcon
import ui.component.list.UiContentCard
import com.ui.core.ui.theme.UiTheme as AppTheme

/**
 * Draws one full-width row: the device picture, the name with an optional group name, an optional
 * lock icon, and a checkbox. The checkbox only mirrors selected and handles no clicks itself, so
 * the row's clickable is the single touch target.
 */
@Composable
fun GroupItemCard(
    item: DeviceItemUiState,
    selected: Boolean,
    enabled: Boolean,
    onClick: (() -> Unit),
) {
    // When enabled is false, the row ignores clicks and is drawn at 30% opacity.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clickable(
                enabled = enabled,
                onClick = onClick,
            )
            .alpha(if (enabled) 1f else 0.3f)
            .padding(
                horizontal = 16.dp,
            ),

        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image is 56dp square, but its 8dp end padding shrinks the drawn picture to 48dp
        // wide, on top of the 12dp row spacing.
        Image(
            modifier = Modifier
                .size(56.dp)
                .padding(
                    end = 8.dp
                ),
            painter = painterResource(com.bumptech.glide.d.devicePicture(item.model)),
            contentDescription = null,
        )

        // weight(1f) gives the text block all the width left between the picture and the checkbox,
        // which keeps the checkbox pinned to the end.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(verticalArrangement = Arrangement.Top) {

                Text(
                    text = item.name,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.body.large
                        .withDpLineHeight(
                            lineHeight = 24.dp,
                        ),
                )

                // The secondary line appears only when groupName is non-null; otherwise the entry
                // is a single line.
                item.groupName?.let { groupName ->
                    Text(
                        text = groupName,
                        color = AppTheme.colors.text.secondary,
                        style = AppTheme.typography.body.medium
                            .withDpLineHeight(
                                lineHeight = 20.dp,
                            ),
                    )
                }
            }
            if (item.locked) {
                CommonIconContent(
                    icon = TintedResIcon(drawable.ic_lock),
                    tint = AppTheme.colors.icon.secondary,
                )
            }
        }

        // With onCheckedChange set to null the checkbox is display-only, and because it gets
        // selected && enabled it shows unchecked for a disabled row even when that item is
        // selected.
        UiCheckbox(checked = selected && enabled, onCheckedChange = null)
    }
}

/**
 * Select-all eligibility counts only items whose groupId is null or equals model.name, while the
 * card below lists every item in deviceItems.
 */
@Composable
internal fun GroupSection(
    @SuppressLint("ComposeMutableParameters") model: GroupState,
    @SuppressLint("ComposeMutableParameters") deviceItems: ItemList<DeviceItemUiState>,
) {
    // Devices without a group or already in this group
    val filteredDeviceItems = deviceItems.filter { deviceAutofill ->
        deviceAutofill.groupId == null || deviceAutofill.groupId == model.name
    }
    // Example: 5 items with 3 eligible and 3 ids selected gives isAllSelected true and the
    // deselect label, while 2 selected gives false; the test compares counts only, so selected ids
    // outside the eligible items also count toward the total.
    val activeDevicesCount = filteredDeviceItems.count()
    // With no eligible items, takeIf yields null and the header shows no subtitle.
    val showSelectAll = activeDevicesCount > 0
    val selectedDevicesCount = model.deviceModels.size
    val isAllSelected = activeDevicesCount > 0 && selectedDevicesCount >= activeDevicesCount
    // mb_action_deselect_all / mb_action_select_all are the unnamed 2131886543 / 2131886544 (the
    // admin-lock list picks its select-all label from the same pair).
    val buttonText = stringResource(if (isAllSelected) 2131886543 else 2131886544)

    Column(verticalArrangement = Arrangement.Top) {

        // The click lambda is remembered against isAllSelected, model and the filtered list, so a
        // closure holding old values is rebuilt when any of them changes.
        SectionHeader(
            title = stringResource(string.devices),
            subtitle = buttonText.takeIf { showSelectAll },
            onTitleClick = remember(isAllSelected, model, filteredDeviceItems) {
                {
                    // If everything counted is selected, the selection is cleared to an empty set;
                    // otherwise it is replaced with exactly the eligible ids, which drops any
                    // other selected id.
                    model.deviceModels =
                        if (isAllSelected)
                            persistentSetOf()
                        else
                            filteredDeviceItems.map { it.id }
                                .toImmutableSet()
                }
            }
        )

        UiContentCard(
            content = {
                deviceItems.forEach { deviceItem ->
                    val deviceItem = deviceItem.copy(locked = false)
                    // Membership is read from the snapshot-backed deviceModels during composition,
                    // so each row recomposes when the set is replaced.
                    val isSelected = deviceItem.id in model.deviceModels
                    GroupItemCard(
                        item = deviceItem,
                        selected = isSelected,
                        enabled = true,
                        onClick = {
                            val newSet = if (isSelected) {
                                // Removes the id if present, otherwise adds it, and the result is
                                // converted to an immutable set before the whole value is assigned
                                // back.
                                model.deviceModels - deviceItem.id
                            } else {
                                model.deviceModels + deviceItem.id
                            }
                            model.deviceModels = newSet.toImmutableSet()
                        },
                    )
                }
            }
        )
    }
}

/**
 * Keyed only on deviceModels: passing a different set creates a new GroupState and discards edits
 * made to the old one, while a changed name alone keeps the existing state with its old name.
 */
@Composable
fun rememberGroupState(name: String? = null, deviceModels: DeviceList = persistentSetOf()): GroupState {
    return remember(deviceModels) {
        GroupState(name, deviceModels)
    }
}
