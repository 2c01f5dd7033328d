/*
 * Emits one cell per group for a two-column grid, sets each cell's padding from its row and
 * column, and renders either an add card or a volume slider.
 */
package app.progress

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.groups.GroupUiState

@Composable
fun ZoneListContent(
    zones: List<GroupUiState>,
    editable: Boolean,
    onAddZone: ((String) -> Unit)?,
    onOpenZone: (String) -> Unit,
    onSetZoneVolume: (String, Int) -> Unit,
    onZoneVolumeFinished: (String) -> Unit,
) {
    // Each row holds two items, so with 5 zones lastRowIndex is (5-1)/2 = 2, and only index 4
    // loses its bottom padding.
    val lastRowIndex = (zones.size - 1) / 2
    zones.forEachIndexed { index, zone ->
        val col = index % 2
        val row = index / 2
        // Left cells get 8dp at the end and right cells get 8dp at the start, which leaves a 16dp
        // gap between the columns.
        val startPadding = if (col == 0) 0.dp else 8.dp
        val endPadding = if (col == 0) 8.dp else 0.dp
        val bottomPadding = if (row != lastRowIndex) 16.dp else 0.dp
        val itemModifier: Modifier = Modifier.padding(start = startPadding, top = 0.dp, end = endPadding, bottom = bottomPadding)
        // The id "New Zone ", with its trailing space, marks the add tile. It is clickable only
        // outside edit mode and only when onAddZone is given, and it passes on the id of the
        // tapped item.
        if (zone.id == "New Zone ") {
            GroupCardComponents.groupCard(
                modifier = itemModifier,
                enabled = !editable,
                groupUiState = zone,
                onClick = if (!editable) onAddZone?.let { add -> { it: Any? -> add((it as GroupUiState).id) } } else null
            )
        } else {
            // Every other group becomes a slider whose callbacks report the group's id, with the
            // level converted to Int.
            ProgressSlider(
                itemModifier,
                zone,
                onVolumeChangeFinished = { onZoneVolumeFinished(it.id) },
                onVolumeChange = { group, level -> onSetZoneVolume(group.id, level.toInt()) },
                onOpen = { onOpenZone(it.id) },
            )
        }
    }
}
