/*
 * Draws an overflow icon that anchors an exposed dropdown menu, then shows a rounded, white,
 * offset menu whose rows come from DropdownMenuContent. The caller's expanded state decides
 * whether the menu shows, and a tap outside clears it; the preset, custom and dismiss callbacks go
 * to the row content.
 */
package app.equalizer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import app.factory.CommonIconContent
import com.ui.core.ui.theme.UiTheme
import ui.icons.IconSet

/**
 * Must be called inside an ExposedDropdownMenuBox, because menuAnchor comes from that scope.
 */
@Composable
fun ExposedDropdownMenuBoxScope.PresetDropdownBox(expanded: MutableState<Boolean>, onPresetSelected: () -> Unit, onCustomClick: () -> Unit,
                                                  onDismissRequest: () -> Unit) {
    Icon(
        painter = CommonIconContent.painter(IconSet.moreVertical),
        contentDescription = null,
        modifier = Modifier.menuAnchor(),
        tint = UiTheme.colors.icon.primary,
    )
    // Sets extraSmall to 12dp corners only for the content inside this block, because the
    // material3 menu takes its container shape from that theme slot.
    MaterialTheme(
        shapes =
            MaterialTheme.shapes.copy(
                extraSmall = RoundedCornerShape(12.dp),
            ),
    ) {
        // Dismissing only writes false into expanded. The lambda is remembered, so it keeps one
        // identity across recompositions.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = remember { { expanded.value = false } },
            modifier = Modifier
                // Places the menu content with a fixed offset of (0dp, 8dp).
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // The reported size stays the measured size, so the 8dp shift moves the
                    // drawing without adding height to the menu.
                    layout(placeable.width, placeable.height) {
                        placeable.place(0.dp.roundToPx(), 8.dp.roundToPx())
                    }
                }
                .widthIn(min = 250.dp)
                .heightIn(min = 87.dp)
                .background(Color.White),
        ) {
            // This call returns a function, which is then invoked with this menu's column scope.
            DropdownMenuContent(onPresetSelected, onCustomClick, onDismissRequest)(this)
        }
    }
}
