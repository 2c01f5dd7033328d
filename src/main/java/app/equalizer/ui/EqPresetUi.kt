/*
 * Shows a bottom-anchored dialog that lists equalizer presets and turns taps into EqualizerAction
 * calls. EqPresetDialog wraps PresetSection, which draws a toolbar with a close action and one
 * PresetListItem per entry. Each row shows a checkmark for the current preset and a
 * PresetDropdown. A row tap and each of the two dropdown callbacks build a PresetActionCallback
 * from the actions sink, the row's preset and a different integer code, then invoke it. The dialog
 * closes on its own dismiss request, on the toolbar close button, or when the preset list is
 * empty.
 */
package app.equalizer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.audio4.ItemList
import app.equalizer.EqualizerAction
import app.factory.CommonIconContent
import app.ui.dialog.UiDialog
import app.ui.sheet.Anchor
import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState
import ui.component.list.UiContentCard
import kotlinx.collections.immutable.persistentListOf
import ui.component.toolbar.CloseAction
import ui.component.toolbar.UiToolbar
import ui.icons.IconSet

internal const val DEFAULT_INDEX = 0

/**
 * Six fixed entries that differ only by name, and each starts from
 * DeviceDetailUiState.INITIAL_GAINS. The functions below take their own presets parameter, which
 * shadows this list inside them.
 */
private val presets = persistentListOf(
    PresetItem(name = "Heavy bass", gains = DeviceDetailUiState.INITIAL_GAINS),
    PresetItem(name = "Light bass", gains = DeviceDetailUiState.INITIAL_GAINS),
    PresetItem(name = "Normal", gains = DeviceDetailUiState.INITIAL_GAINS),
    PresetItem(name = "Custom EQ 1", gains = DeviceDetailUiState.INITIAL_GAINS),
    PresetItem(name = "Custom EQ 2", gains = DeviceDetailUiState.INITIAL_GAINS),
    PresetItem(name = "Custom EQ 3", gains = DeviceDetailUiState.INITIAL_GAINS),
)

@Composable
internal fun EqPresetDialog(
    presets: ItemList<PresetItem>,
    preset: PresetItem?,
    actions: ((EqualizerAction) -> Unit)?,
    onDismissDialog: () -> Unit
) {

    val theme = UiTheme.colors

    UiDialog(
        anchorPoint = Anchor.BOTTOM,
        backgroundColor = theme.surfaces.layers.surface,
        onDismissRequest = onDismissDialog,
    ) {

        PresetSection(Modifier, preset, presets, onDismissDialog, actions)
    }

    // Keyed on the list, so it runs again whenever a different list instance arrives. An empty
    // list, including one present at first composition, closes the dialog instead of showing an
    // empty card.
    LaunchedEffect(presets) {
        if (presets.isEmpty()) onDismissDialog()
    }
}

@Composable
private fun PresetSection(
    modifier: Modifier,
    preset: PresetItem?,
    presets: ItemList<PresetItem>,
    onDismissDialog: () -> Unit,
    actions: ((EqualizerAction) -> Unit)?
) {
    val theme = UiTheme.colors
    Column(
        modifier
            .fillMaxWidth()
            .background(theme.surfaces.layers.surface),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        UiToolbar(modifier = Modifier
            .fillMaxWidth(),
            title = stringResource(R.string.text_equalizer_presets),
            navigation = CloseAction.Instance,
            onNavigationClicked = onDismissDialog)
        Column(Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp)) {

            // Rows keep the order of presets. Selection compares each item with preset using ==,
            // so it follows PresetItem's equality, and a null preset leaves every checkmark
            // hidden.
            UiContentCard(
                content = {
                    presets.forEach { item ->

                        PresetListItem(
                            preset = item,
                            selected = item == preset,
                            actions = actions
                        )
                    }
                }
            )
        }
    }
}

@Composable
private fun PresetListItem(
    modifier: Modifier = Modifier,
    preset: PresetItem,
    selected: Boolean,
    actions: ((EqualizerAction) -> Unit)?
) {
    val theme = UiTheme.colors
    val typography = UiTheme.typography

    // If actions is null, the row tap and both dropdown callbacks do nothing. The row tap passes
    // code 0, and the dropdown callbacks pass 1 and 2.
    Row(
        modifier = modifier
            .heightIn(min = 60.dp)
            .clickable(onClick = { actions?.let { PresetActionCallback(it, preset, 0)() } })
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = preset.name,
            modifier = Modifier.weight(1f),
            style = typography.body.medium,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Hidden through alpha rather than removed, so the 24dp icon keeps its space. The text
            // width and the dropdown position then stay the same whether or not the row is
            // selected.
            Icon(
                painter = CommonIconContent.painter(IconSet.checkmark),
                contentDescription = null,
                modifier = Modifier
                    .height(24.dp)
                    .alpha(if (selected) 1f else 0f),
                tint = theme.icon.action
            )
            PresetDropdown(
                onPresetSelected = { actions?.let { PresetActionCallback(it, preset, 1)() } },
                onCustomClick = { actions?.let { PresetActionCallback(it, preset, 2)() } }
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PresetDropdown(
    onPresetSelected: () -> Unit,
    onCustomClick: () -> Unit
) {
    // Kept with remember, so each row's menu holds its own flag across recompositions.
    // PresetDropdownBox receives this MutableState object itself rather than a copied Boolean.
    val expanded = remember { mutableStateOf(false) }

    // Used as the dismiss request so that closing always sets the flag to false instead of
    // toggling it.
    val dismissHandler = { expanded.value = false }

    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = !expanded.value },
    ) {
        PresetDropdownBox(
            expanded = expanded,
            onPresetSelected = onPresetSelected,
            onCustomClick = onCustomClick,
            onDismissRequest = dismissHandler
        )
    }
}

@Composable
internal fun PresetMenuItem(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = UiTheme.colors.text.primary,
    icon: CommonIcon,
    onClick: () -> Unit
) {

    // Text and trailing icon share one color, and a fixed 43dp height is added to the caller's
    // modifier.
    DropdownMenuItem(
        text = { Text(text = text, color = color) },
        onClick = onClick,
        modifier = modifier.height(43.dp),
        trailingIcon = { CommonIconContent(icon, tint = color) }
    )
}
