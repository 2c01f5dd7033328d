/*
 * Renders one of five composable bodies chosen by kind; each branch casts the two captured values
 * to the types it needs. For kinds 0, 1 and the fallback, the second argument is an index into the
 * captured list and selects one row. For kind 2 it is the dismiss callback.
 */
package app.broadcast

import app.auth.login.DisposableEffectFactory
import app.device.DeviceItem
import app.group.ui.DeviceItemUiState
import app.nav.graph.drawDivider
import app.player.ui.FindDeviceItemData
import app.player.ui.LabeledIconRow
import app.sso.SsoViewModel
import app.sso2.VerifyScreen
import app.sso2.VerifyViewModel
import app.ui.modal.AnchoredSheet
import app.ui.sheet.Anchor
import app.util.ViewModelResolver
import register.PasswordRules
import register.PasswordStrengthDialog
import register.VerifyEffect
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData

// Shared composable content; [kind] selects the lazy row, sheet or route body and how the captured values are read.
class Device2(
    val kind: Int,
    val captured0: Any?,
    val captured1: Any?,
) {

    /**
     * Puts checks in the first captured slot and rules in the second, which is the reverse of the
     * parameter order; the kind 2 branch reads them back in that order.
     */
    constructor(rules: PasswordRules, checks: List<*>) : this(2, checks, rules)

    @Composable
    operator fun invoke(p1: Any?, p2: Any?): Unit {
        when (kind) {
            0 -> {
                val items = captured0 as List<DeviceItemUiState>
                // An index outside the list's bounds makes the lookup throw
                // IndexOutOfBoundsException.
                val deviceUiState = p2 as Int
                val item = items[deviceUiState]
                val viewModel = captured1 as DeviceGroupViewModel
                val contains = viewModel.getDeviceModels().contains(item.deviceId)
                // An item with no group counts as current. For example, a null groupId gives true
                // even when the view model's name is something else.
                val isCurrentGroup = item.groupId == viewModel.name || item.groupId == null
                // Keyed on all three inputs, so the callback is rebuilt only when the view model,
                // the membership or the item changes.
                val itemCallback = remember(viewModel, contains, item) { NotificationColors(viewModel, contains, item) }
                BottomSheetContent(deviceUiState = item, isChecked = contains, isCurrentGroup = isCurrentGroup, itemCallback = itemCallback)
            }
            1 -> {
                val items = captured0 as List<FindDeviceItemData>
                val deviceUiState = p2 as Int
                val item = items[deviceUiState]
                val onClick = captured1 as Function1<FindDeviceItemData, Unit>
                LabeledIconRow(item = item, onCommand = onClick)
            }
            2 -> {
                // The same callback goes to the sheet's onDismiss and to the dialog, so both ways
                // of closing run it.
                val function0 = p2 as Function0<Unit>
                AnchoredSheet(Anchor.BOTTOM, onDismiss = function0) {
                    PasswordStrengthDialog(captured1 as PasswordRules, captured0 as List<*>, function0)
                }
            }
            3 -> {
                val ssoViewModel = captured1 as SsoViewModel
                val fragment = captured0 as Fragment
                // The constant key starts this effect once when the branch enters composition;
                // recomposition does not restart it.
                LaunchedEffect("verify", VerifyEffect(ssoViewModel, null))
                DisposableEffect("verify", DisposableEffectFactory(ssoViewModel, 4))
                val lifecycle = fragment.lifecycle
                // Resolves the view model against the captured fragment's lifecycle.
                VerifyScreen(ViewModelResolver.resolve(VerifyViewModel::class.java, lifecycle = lifecycle))
            }
            else -> {
                val items = captured0 as List<StateDeviceItemData>
                val deviceUiState = p2 as Int
                val item = items[deviceUiState]
                val modifier = captured1 as Modifier
                DeviceItem(deviceItem = item, isSelected = false, showStatus = true)
                // Indents the divider 72dp from the start edge.
                drawDivider(modifier = modifier.padding(start = 72.dp))
            }
        }
    }
}
