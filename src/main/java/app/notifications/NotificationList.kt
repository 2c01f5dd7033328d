package app.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio4.ItemList
import com.ui.core.ui.component.settings.UiSettingsCard

/**
 * The home screen's notifications above the device cards: one card per item, titled with the
 * item's text; a tap hands the item to [onClick]. [itemContext] is the screen's place number
 * (0 on the devices list).
 */
@Composable
fun NotificationList(
    modifier: Modifier?,
    item: ItemList<Any>,
    itemContext: Int,
    onClick: (Any?) -> Unit
) {
    Column(
        modifier = modifier ?: Modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        for (notification in item) {
            UiSettingsCard(
                title = notification.toString(),
                onClick = { onClick(notification) }
            ) {}
        }
    }
}
