/*
 * Shows newly discovered devices as a bottom dialog with a swipeable pager, one card per device, a
 * page indicator and one action button. BottomBar passes the discovery state's device list and
 * callbacks into DevicePagerScreen. DevicePagerScreen owns the pager state and hands it to
 * PagerWithIndicator and PageIndicator, so the cards, the dots or counter text, and the toolbar
 * title all follow the same current page. The title and button label switch on whether the device
 * on the current page is adopted, as reported by the isActive extension.
 */
package app.count

import com.ui.unifi.play.R
import app.ui.dialog.UiDialog
import app.pager.PagerIndicator
import app.player.ui.NewDevicesDiscovered
import app.ui.button.UiButtonPrimary
import app.ui.sheet.Anchor
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme
import java.util.UUID
import model.DeviceModel
import signal.SignalRange
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar
import ui.component.toolbar.UiToolbarDefaults

/**
 * Sample data of five Bluetooth items with random ids and labels "Device 0" to "Device 4". Since i
 * runs 0 to 4, i % 5 == 0 holds only for i = 0, so only the first item is adopted.
 */
private val list: ArrayList<CountItem> = ArrayList<CountItem>(5).apply {
    for (i in 0 until 5) {
        add(
            BluetoothDeviceItem(
                UUID.randomUUID().toString(),
                "Device $i",
                "11:22:33:44:55:66",
                null,
                DeviceModel.UPL_AMP_W,
                "20m",
                SignalRange.VERY_FAR,
                i % 5 == 0,
            )
        )
    }
}

@Composable
fun DevicePagerScreen(
    modifier: Modifier,
    devices: ArrayList<CountItem>,
    onBackClick: () -> Unit,
    onActionClick: () -> Unit,
) {
    // The page count lambda reads devices.size when asked, so the pager's page count matches the
    // list it is given.
    val pagerState: PagerState = rememberPagerState(pageCount = { devices.size })

    // This is keyed on the list reference, so the count is rebuilt when a new list instance is
    // passed. Changes made in place to the same ArrayList are not snapshot state and are not
    // tracked by this derived value.
    val nearbyCount: Int by remember(devices) {
        derivedStateOf { devices.size }
    }
    // Counts adopted items for the plural in the adopted title; with the sample list this gives 1
    // of 5.
    val adoptCount: Int by remember(devices) {
        derivedStateOf { devices.count { it.isActive() } }
    }

    val scanningText: String =
        pluralStringResource(id = R.plurals.phrase_scanning, count = nearbyCount)
    val allAdoptedText: String =
        pluralStringResource(id = R.plurals.phrase_adopted_all, count = adoptCount)

    // Precondition: devices must hold at least one item, since the current page index is used to
    // read from it. With the sample list, page 0 is adopted, so the title uses the adopted plural
    // with count 1 and the button reads close. On pages 1 to 4 the title uses the scanning plural
    // with count 5 and the button reads adopt.
    val isAdopted: Boolean = devices[pagerState.currentPage].isActive()

    val title: String = if (isAdopted) allAdoptedText else scanningText
    val actionText: Int = if (isAdopted) R.string.label_close else R.string.label_adopt

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        UiToolbar(
            modifier = Modifier.fillMaxWidth(),
            title = title,
            navigation = BackAction.Instance,
            onNavigationClicked = onBackClick,
            height = UiToolbarDefaults.ContainerSize.dp,
        )
        PagerWithIndicator(
            modifier = null,
            devices = devices,
            pagerState = pagerState,
        )
        Box(
            Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 8.dp,
                top = 16.dp,
            )
        ) {
            // The same onActionClick runs whichever label is shown, so the caller decides what
            // close or adopt means.
            UiButtonPrimary(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = actionText),
                onClick = onActionClick,
            )
        }
    }
}

@Composable
fun PagerWithIndicator(
    modifier: Modifier?,
    devices: ArrayList<CountItem>,
    pagerState: PagerState,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // Pages are driven by the same pagerState the parent reads for its title, so swiping here
        // also changes the title and button label above.
        HorizontalPager(
            state = pagerState,
            pageContent = { index: Int ->
                val item: CountItem = devices[index]
                when (item) {
                    is BluetoothDeviceItem -> {
                        DeviceCard(
                            modifier = Modifier.weight(weight = 1f),
                            item = item,
                        )
                    }

                    is LocalNetworkItem -> {
                        // Handle Local Network item if needed
                    }
                }
            },
        )
        // The spacer and indicator appear only with two or more devices, so a single device shows
        // no indicator.
        if (devices.size > 1) {
            Spacer(modifier = Modifier.height(4.dp))
            PageIndicator(
                modifier = Modifier
                    .height(height = 20.dp)
                    .align(alignment = Alignment.CenterHorizontally),
                pagerState = pagerState,
                count = devices.size,
            )
        }
    }
}

@Composable
fun DeviceCard(
    modifier: Modifier,
    item: CountItem,
) {
    Column(
        Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 128 dp picture sits centred in a fixed 164 dp box, which keeps the card height the
        // same for every model.
        Box(modifier = Modifier.size(164.dp), contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(id = com.bumptech.glide.d.devicePicture(item.model)),
                contentDescription = null,
                modifier = Modifier
                    .size(128.dp)
            )
        }
        // device model
        Box(
            modifier = Modifier.heightIn(min = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                // The model's title resource (d.C(model).titleRes) exists nowhere: its model code.
                text = item.model.primaryModelCode,
                color = UiTheme.colors.text.primary,
                style = UiTheme.typography.title.medium,
            )
        }
        // device label
        Box(
            modifier = Modifier.heightIn(min = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = item.label,
                color = UiTheme.colors.text.tertiary,
                style = UiTheme.typography.body.medium,
            )
        }
    }
}

@Composable
fun PageIndicator(
    modifier: Modifier,
    pagerState: PagerState,
    count: Int,
) {

    Box(modifier = modifier) {
        // Up to ten pages get the dot indicator; above that, a text counter is shown instead.
        if (count <= 10) {
            PagerIndicator(
                pagerState = pagerState,
                pageCount = count,
                modifier = modifier,
            )
        } else {
            // currentPage is zero-based, so index 11 of 15 pages shows "12 of 15".
            val text: String = "${pagerState.currentPage + 1} of $count"
            Text(
                text = text,
                style = UiTheme.typography.body.medium.copy(
                    color = UiTheme.colors.text.tertiary,
                    fontWeight = FontWeight.W400
                )
            )
        }
    }
}

@Composable
fun BottomBar(state: NewDevicesDiscovered) {
    // Dismissing the dialog and the toolbar's back action both call onCloseClick, while the action
    // button calls onSetUpClick.
    UiDialog(
        anchorPoint = Anchor.BOTTOM,
        onDismissRequest = state.onCloseClick,
        content = {
            DevicePagerScreen(Modifier, state.devices, state.onCloseClick, state.onSetUpClick)
        },
    )
}

/**
 * Only Bluetooth items can be adopted; local network items are never active. The when has no else
 * branch, so adding a new CountItem subtype stops this from compiling until it is handled here.
 */
fun CountItem.isActive(): Boolean {
    val property: Boolean = when (this) {
        is BluetoothDeviceItem -> this.isAdopted
        is LocalNetworkItem -> false
    }
    return property
}
