/*
 * Handles a rename request for either one device (branch 0) or a group (any other branch). When
 * the state's flag is set, the dialog controller shows a tooltip built from two string resources
 * instead of navigating. Otherwise it navigates to a rename route that carries the id and the
 * encoded current name. A null name is encoded as the empty string.
 */
package app.audio3

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.player.ui.AlarmDialogController
import app.common.ClickAction
import app.torvetor.TorveTorScreenUiState
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.navigation.getRoutingPath
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class DeviceRenameAction(
    val dialogHostState: AlarmDialogController,
    val context: Context,
    val navController: NavHostController,
    val state: State<*>,
    val branch: Int,
) : Function0<Unit> {

    override fun invoke() {
        val empty = ""
        val currentState = state
        val ctx = context
        // Branch 0 expects DeviceDetailUiState; any other value expects
        // TorveTorScreenUiState, so a state of the other type makes the cast throw
        // ClassCastException.
        when (branch) {
            0 -> {
                val dialogHost = dialogHostState
                val nav = navController
                val uiState = currentState.value as DeviceDetailUiState
                // While this flag is true, renaming is blocked and only the explanatory tooltip is
                // shown.
                if (uiState.isAddedToAppleHome) {
                    dialogHost.showTooltip(
                        ctx.getString(2131886372),
                        ctx.getString(2131886371),
                        null,
                        ClickAction.TOOLTIP_ICON,
                    )
                } else {
                    val device: AmpDevice? = uiState.device
                    val name: String? = device?.name
                    // URLEncoder writes a space as a plus sign, while the group branch uses
                    // Uri.encode, which writes it as %20. For the name "My Amp", this branch
                    // yields "My+Amp" and the group branch yields "My%20Amp".
                    val encodedName = URLEncoder.encode(name ?: empty, StandardCharsets.UTF_8.toString())
                    val deviceId = uiState.deviceId
                    // The route string comes from getRoutingPath applied to a DeviceRename screen
                    // built from the device id and the encoded name.
                    nav.navigate(
                        getRoutingPath(
                            Screen.DeviceRename(deviceId, encodedName),
                        ),
                    )
                }
            }
            else -> {
                val dialogHost = dialogHostState
                val nav = navController
                val groupState = currentState.value as TorveTorScreenUiState
                if (groupState.isAddedToAppleHome) {
                    dialogHost.showTooltip(
                        ctx.getString(2131886569),
                        ctx.getString(2131886568),
                        null,
                        ClickAction.TOOLTIP_ICON,
                    )
                } else {
                    val groupId = groupState.groupId
                    val groupName: String? = groupState.groupName
                    // Uri.encode escapes characters such as "?" and "&" in the name, so they
                    // cannot cut off the query string of the route below.
                    val safeName = Uri.encode(groupName ?: empty)
                    // The route is filled by plain text replacement. For groupId "g1" and name
                    // "Den", the result is "rename/g1?groupName=Den".
                    nav.navigate(
                        "rename/{groupId}?groupName={groupName}"
                            .replace("{groupId}", groupId)
                            .replace("{groupName}", safeName),
                    )
                }
            }
        }
    }
}
