/*
 * Turns a pair of values into state for one of five screens, chosen by caseId: edit group, quiets,
 * a configuration choice, alarms or consoles. invoke gets both values plus a Continuation and
 * builds a fresh instance with the same viewModel and caseId. It stores the values in sourceList
 * and secondList and then runs invokeSuspend, which casts them back to the types for that case.
 * Cases 0, 2 and 4 return the built value, while cases 1 and 3 write into a state flow on the view
 * model and return Unit.
 */
package app.group.ui

import kotlin.coroutines.Continuation

import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.update

import com.ui.unifi.play.alarm.presentation.AlarmsViewModel
import com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.quiet.presentation.QuietsViewModel
import com.ui.unifi.play.ucore.data.ConsoleEntity
import com.ui.unifi.play.ucore.data.SpaceNameData
import com.ui.unifi.play.viewmodel.data.DeviceStateType

import app.remote.AccountConnectionHelper
import app.alarm.Alarm
import alarm.select.AlarmsUiState
import alarm.select.DescendingScoreComparator
import app.store.App
import config.ConfigSnapshot
import config.NoConfig
import consoles.ConsoleListMapper
import landing.ConsoleUiState
import model.DeviceModel
import app.group.ops.DeviceWithGroup
import quietdata.Quiet
import quietui.QuietsOrder
import app.quiet.jobs.QuietsUiState
import shared.SortKeyComparator
import app.keys.SortingComparator
import version.DeviceVersion

/**
 * Combines two flow values into a result; [caseId] selects which of the five combinations runs.
 */
class SelectionStateLambda(val viewModel: Any?, completion: Continuation<Any?>?, val caseId: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * Holds the first value between invoke and invokeSuspend, and its type depends on caseId, e.g.
     * a List<Quiet> for case 1 or a nullable DeviceVersion for case 2.
     */
    var sourceList: Any? = null
    /**
     * Holds the second value; case 2 stores a Set<String> here, which is why the field is typed as
     * a Collection and not a List.
     */
    var secondList: Collection<*>? = null

    /**
     * Each call fills a new instance, so this instance's fields are not written and separate calls
     * never share sourceList or secondList.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (caseId) {
            0 -> {
                // A viewModel of another type fails here with ClassCastException, while the list
                // casts below are unchecked for their element types.
                val vm = viewModel as EditGroupDeviceViewModel
                val lambda = SelectionStateLambda(vm, p3 as Continuation<Any?>, 0)
                lambda.sourceList = p1 as List<*>
                lambda.secondList = p2 as List<DeviceWithGroup>
                lambda.invokeSuspend(Unit)
            }
            1 -> {
                val vm = viewModel as QuietsViewModel
                val lambda = SelectionStateLambda(vm, p3 as Continuation<Any?>, 1)
                lambda.sourceList = p1 as List<Quiet>
                lambda.secondList = p2 as List<AmpDevice>
                lambda.invokeSuspend(Unit)
            }
            2 -> {
                val vm = viewModel as AccountConnectionHelper
                val lambda = SelectionStateLambda(vm, p3 as Continuation<Any?>, 2)
                lambda.sourceList = p1 as DeviceVersion?
                lambda.secondList = p2 as Set<String>
                lambda.invokeSuspend(Unit)
            }
            3 -> {
                val vm = viewModel as AlarmsViewModel
                val lambda = SelectionStateLambda(vm, p3 as Continuation<Any?>, 3)
                lambda.sourceList = p1 as List<Alarm>
                lambda.secondList = p2 as List<AmpDevice>
                lambda.invokeSuspend(Unit)
            }
            else -> {
                val vm = viewModel as ConsoleListMapper
                val lambda = SelectionStateLambda(vm, p3 as Continuation<Any?>, 4)
                lambda.sourceList = p1 as List<ConsoleEntity>
                lambda.secondList = p2 as List<*>
                lambda.invokeSuspend(Unit)
            }
        }

    /**
     * The result argument is not read, so the outcome depends only on caseId and the two stored
     * fields.
     */
    fun invokeSuspend(result: Any?): Any? {

        when (caseId) {
            0 -> {
                val groupDevices = sourceList as List<*>
                // A device with no group still appears, with a null groupId and groupName.
                val devices = (secondList as List<DeviceWithGroup>).map { deviceWithGroup ->
                    val device = deviceWithGroup.device
                    val group = deviceWithGroup.group
                    DeviceItemUiState(
                        deviceId = device.id,
                        model = device.model,
                        deviceName = device.name,
                        groupId = group?.id,
                        groupName = group?.name,
                        locked = device.info.locked
                    )
                }
                // The group id comes from the view model and not from the inputs, and turning the
                // first list into a set collapses repeated ids into one entry.
                return EditGroupUiState(
                    groupId = (viewModel as EditGroupDeviceViewModel).groupId,
                    devices = devices.sortedWith(SortingComparator(null, 3)).toImmutableList(),
                    groupDeviceIds = groupDevices.toImmutableSet()
                )
            }

            1 -> {
                val quiets = sourceList as List<Quiet>
                val devices = secondList as List<AmpDevice>
                (viewModel as QuietsViewModel).quietsState.update {
                    QuietsUiState(
                        quiets.map { quiet ->
                            val device = devices.firstOrNull {
                                it.id == quiet.deviceId
                            }
                            quiet.bindDevice(device)
                        }.sortedWith(QuietsOrder())
                    )
                }
                return Unit
            }

            2 -> {
                val version = sourceList as DeviceVersion?
                val selection = secondList as Set<String>

                // Checks run in order, so a non-null version wins even over a non-empty selection.
                // A version with selection {"a"} gives App(), no version with {"a"} gives a
                // ConfigSnapshot, and no version with an empty set gives NoConfig.
                return when {
                    version != null -> App()

                    selection.isNotEmpty() -> ConfigSnapshot(
                        (viewModel as AccountConnectionHelper).repository.id.toString(),
                        selection
                    )

                    else -> NoConfig
                }

            }

            3 -> {
                val alarms = sourceList as List<Alarm>
                val devices = secondList as List<AmpDevice>
                // Unlike quiets, an alarm is dropped when no controllable device has its deviceId,
                // so the result can be shorter than the input.
                val sorted = alarms.mapNotNull { alarm ->
                    val device = devices.firstOrNull {
                        it.id == alarm.deviceId && it.isControllable
                    }
                    device?.let { alarm.bindDevice(it) }
                }.sortedWith(DescendingScoreComparator())
                (viewModel as AlarmsViewModel).state.update { AlarmsUiState(sorted) }
                return Unit
            }

            else -> {
                val consoles = sourceList as List<ConsoleEntity>
                val spaces = secondList as List<SpaceNameData>

                // Consoles are sorted before mapping, so the output follows the comparator chain
                // and not the input order.
                val list = consoles.sortedWith(
                    SortingComparator(SortingComparator(SortKeyComparator(0), 0), 1)
                )

                val result = list.map { console ->
                    val mapper = viewModel as ConsoleListMapper
                    // Space names are matched by console id, and a console without a match gets a
                    // null spaceName.
                    val spaceName = spaces.firstOrNull { it.id == console.id }?.spaceName

                    ConsoleUiState(
                        id = console.id,
                        hardware = DeviceModel.findByCode(console.hardware?.shortname ?: ""),
                        name = console.name ?: "",
                        locationName = if (console.isConnected) {
                            mapper.locationFormatter(console.location?.lat, console.location?.long)
                        } else null,
                        lastConnectionDate = if (!console.isConnected) {
                            mapper.timeFormatter(console.lastConnectionStateChange)
                        } else null,
                        statusType = if (console.isConnected) DeviceStateType.DEVICE_STATE_TYPE_ONLINE
                        else DeviceStateType.DEVICE_STATE_TYPE_OFFLINE,
                        accessType = console.accessType,
                        selected = console.isSelected ?: false,
                        availableConsoles = console.availableConsoles?.consoles ?: emptyList(),
                        mac = console.mac,
                        spaceName = spaceName
                    )
                }

                return result
            }
        }
    }
}
