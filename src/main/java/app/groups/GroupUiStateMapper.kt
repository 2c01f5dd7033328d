/*
 * Either maps a group and its present devices to a GroupUiState or runs a callback, depending on
 * which constructor built it. The view-model constructor sets mode 0 and the action constructor
 * sets mode 1. target holds the object that matches the mode.
 */
package app.groups

import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.toImmutableSet
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.viewmodel.groups.AllGroupsViewModel

class GroupUiStateMapper private constructor(
    private val mode: Int,
    private val flag: Boolean,
    private val target: Any
) : (Any?) -> Any? {

    constructor(viewModel: AllGroupsViewModel, flag: Boolean) : this(0, flag, viewModel)

    constructor(flag: Boolean, action: () -> Unit) : this(1, flag, action)

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                // Expects a Pair of a group and a non-empty device list. Returning null makes the
                // collector's mapNotNull skip the group.
                val (group, devices) = p1 as Pair<Group, List<AmpDevice>>
                val viewModel = target as AllGroupsViewModel
                // Without the flag the volumes come from the devices, otherwise from the view model
                val volumes = if (!flag) {
                    groupVolumes(group, devices)
                } else {
                    findGroup(viewModel.groups, group.id)
                }
                if (volumes == null) {
                    return null
                }

                // The color is taken from the first device only. A missing "#" is added, so FF0000
                // becomes #FF0000, and any parse error falls back to blue.
                val ledColor = devices.first().info.ledColor
                GroupUiState(
                    id = group.id,
                    title = group.name,
                    color = try {
                        Color(
                            android.graphics.Color.parseColor(
                                if (ledColor.startsWith("#")) ledColor else "#$ledColor"
                            )
                        )
                    } catch (e: Throwable) {
                        Color.Blue
                    },
                    totalDevices = group.devices.size,
                    deviceConnectionTypes = devices.map { it.extraInfo.connectionType }.toImmutableSet(),
                    deviceModels = devices.map { it.model }.toImmutableSet(),
                    volumes = volumes,
                    isVolumeChanging = viewModel.expandedStates[group.id] ?: false
                )
            }
            else -> {
                // The argument must be a Float, though its value is never read. The action runs
                // only when flag is false, and Unit is returned either way.
                p1 as Float
                val action = target as () -> Unit
                if (!flag) {
                    action()
                }
                Unit
            }
        }
    }
}
