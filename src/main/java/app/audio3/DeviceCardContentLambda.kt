/*
 * Builds the device card's column content as a lambda that captures the click action, the state,
 * the slot and four section holders. Nothing is composed until the lambda runs inside a
 * ColumnScope. Each run rereads uiState.isVolumeChanging, which picks the content's layer and is
 * also passed on to VolumeOverlay.
 */
package app.audio3

import actions.ActionCallback
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.ui.unifi.play.viewmodel.data.device.DeviceCardUiState
import layer.LayerBlock
import volume.VolumeOverlay

/**
 * Body of the device card: a clickable box whose content is drawn through a graphics layer
 * while the volume is changing, with the volume overlay filling the box above it.
 */
fun deviceCardContentLambda(
    onClick: () -> Unit,
    uiState: DeviceCardUiState,
    slot: (Composer, Int) -> Unit,
    handler: a8.j_2,
    firstSection: ControlRepositoryHolder,
    secondSection: ControlRepositoryHolder,
    thirdSection: ControlRepositoryHolder,
    fourthSection: ControlRepositoryHolder,
    action: ActionCallback
): @Composable ColumnScope.() -> Unit = {
    Box(modifier = Modifier.heightIn(min = 200.dp).clickable(onClick = onClick)) {
        // This is recomputed on every recomposition, so the layer is dropped as soon as
        // isVolumeChanging turns false.
        val contentModifier = if (uiState.isVolumeChanging) Modifier.graphicsLayer(LayerBlock(18)) else Modifier
        DeviceCardContent(
            contentModifier,
            uiState,
            slot,
            handler,
            firstSection,
            secondSection,
            thirdSection,
            fourthSection,
            action,
            currentComposer,
            64
        )
        // The overlay is composed after the content so it draws on top. matchParentSize sizes it
        // to the box without letting it change the box's measured size, which stays at least 200
        // dp.
        VolumeOverlay(
            Modifier.matchParentSize(),
            uiState.isVolumeChanging,
            uiState.volume.level,
            currentComposer,
            0
        )
    }
}
