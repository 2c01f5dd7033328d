/*
 * Lays out device cards for a two-column grid. Each card's padding comes from its index, and the
 * same shared callbacks go into every card.
 */
package app.audio3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ui.unifi.play.viewmodel.data.device.DeviceCardUiState

@Composable
fun DeviceCardList(
    devices: List<DeviceCardUiState>,
    onRetry: (String, Int) -> Unit,
    mainScreenViewModel: DeviceActions,
    onUnregister: DeviceActions,
    onForget: DeviceActions,
    onRename: DeviceActions,
    onTest: DeviceActions,
    headerActionDispatcher: () -> Unit,
    navigator: (Any?) -> Any?
) {
    // Even indices sit in the left column and odd ones in the right, and a card's row is index /
    // 2. With 5 devices the last row is (5 - 1) ushr 1 = 2, so only index 4 gets 0 bottom padding,
    // while indices 0 to 3 get 16. An empty list runs no iterations.
    for (devicesSize in devices.indices) {
        DeviceCardItem(
            // Two columns; the last row gets no bottom padding
            modifier = Modifier.padding(
                start = if (devicesSize % 2 == 0) 0.dp else 8.dp,
                top = 0.dp,
                bottom = if (devicesSize / 2 == (devices.size - 1).ushr(1)) 0.dp else 16.dp,
                end = if (devicesSize % 2 == 0) 8.dp else 0.dp
            ),
            uiState = devices[devicesSize],
            onClick = { navigator(devices[devicesSize]) },
            uiCallbacks = onRetry,
            clickAction = mainScreenViewModel,
            slotOne = onUnregister,
            slotTwo = onForget,
            slotThree = onRename,
            slotFour = onTest,
            scope = headerActionDispatcher
        )
    }
}
