/*
 * A single FlowCollector class that performs many different flow transformations, with the integer
 * state choosing which one runs on each emit. The downstream and context fields are cast to
 * whatever that state needs, such as a collector, predicate, result ref, view model or mapper, so
 * the constructor arguments must match the chosen state. Most states transform or filter the
 * incoming value and pass it to the downstream collector. Some states stop collection by throwing
 * AbortFlowException carrying this collector, and others only change view model state or launch
 * work.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.audio

import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import app.alarm.settings.ActiveAlarm
import app.alarm.settings.Locating
import app.alarm.settings.QuietHour
import app.alarm.settings.WindDown
import app.auth.login.AuthAction
import app.auth.login.BaseLoginViewModel
import app.auth.login.LaunchMFAAuth
import app.connection.ConnectionAccess
import app.devicemapping.toDevice
import app.devices.ControllableDevicesFilter
import app.devicestrings.formatMac
import app.devicestrings.parseFirmwareVersion
import app.discovery.DeviceProduct
import app.discovery.DiscoveredDevice
import app.eqtable.EqualizerTableMapper
import app.equalizer.DeviceEqualizer
import app.equalizer.Frequency
import app.equalizer.Gain
import app.equalizer.Preset
import app.features.UplampFeature
import app.network.NetworkType
import app.preferences.PreferenceStore
import app.preferences.StoredPreference
import app.sso.MfaEventHandler
import app.validation.InputValidator
import app.version.parseSemVerOrNull
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.equalizer.data.Equalizer
import com.ui.unifi.play.equalizer.data.EqualizerProfile
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.ucore.data.AudioProfile
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.ucore.data.ConsoleEntity
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.ExtraInfo
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.Info
import com.ui.unifi.play.viewmodel.AutoLinkConsoleViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import com.ui.unifi.play.viewmodel.home.HomeViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import model.DeviceKind
import model.DeviceModel

// [state] selects the collector behaviour; [downstream] and [context] hold the values it captured.
class FlowStateMachine(
    val state: Int,
    val downstream: Any?,
    val context: Any?
) : FlowCollector<Any?> {

    /**
     * Takes its arguments in a different order but passes them to the primary constructor as
     * state, downstream, context.
     */
    constructor(context: Any?, downstream: FlowCollector<*>, state: Int) : this(state, downstream, context)

    /**
     * Always builds state 2, with the predicate held in downstream and the result holder in
     * context.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(2, predicate, result)

    override suspend fun emit(value: Any?) {
        when (state) {
         0 -> {    val device = value as AmpDevice?
        val equalizer = if (device != null) {
            val mapper = context as EqualizerTableMapper
            // distinctBy keeps the first preset for each name, so a later preset with the same
            // name is dropped before the active preset is looked up by name below.
            val customPresets = device.equalizer.customPresets.map { preset ->
                Preset(
                    uuid=preset.timestamp,
                    name= preset.name,
                    table= mapper.toGains(preset.table)
                )
            }.distinctBy { it.name }
            val profiles = device.equalizer.profiles
            // If no profile has the device's active profile type, a default EqualizerProfile is
            // used, so activeProfile is never null.
            val activeProfile = profiles.find { it.type == device.equalizer.activeProfile } ?: EqualizerProfile()
            val activeTable = mapper.toGains(device.equalizer.activeTable)
            val activePreset = customPresets.find { it.name == device.equalizer.activePreset }
            DeviceEqualizer(
                profiles = profiles,
                activeProfile = activeProfile ,
                activeGains = activeTable,
                activePreset = activePreset,
                customPresets = customPresets,
            )
        } else {
            // With no device, it emits one profile for each AudioProfile entry and a flat curve of
            // 0 dB at every Frequency, with no presets.
            val profiles = AudioProfile.entries.map { profile ->
                EqualizerProfile(type = profile)
            }
            val activeProfile = EqualizerProfile()
            val table = Frequency.entries.map { frequency ->
                Gain(frequency = frequency, db = 0.0f)
            }
            DeviceEqualizer(
                profiles = profiles,
                activeProfile = activeProfile,
                activeGains = table,
                activePreset = null,
                customPresets = emptyList()
            )
        }
                    (downstream as FlowCollector<Any?>).emit(equalizer)
        }
              // Acts like takeWhile: the first value that fails the predicate is not emitted, and
              // the abort ends collection.
              1 -> { if ((context as suspend (Any?) -> Boolean)(value)) {
            (downstream as FlowCollector<Any?>).emit(value)
         } else throw AbortFlowException(this) }
              // Acts like first with a predicate: values that fail are ignored, and the first
              // match is stored in the ref before the abort stops the upstream.
              2 -> { if ((downstream as suspend (Any?) -> Boolean)(value)) {
                 (context as Ref.ObjectRef<Any?>).element = value
                 throw AbortFlowException(this)
                }
            }
              3 -> { if ((downstream as suspend (Any?) -> Boolean)(value)) {
                 (context as Ref.ObjectRef<Any?>).element = value
                 throw AbortFlowException(this)
                }
            }
              // The action runs before the value is forwarded, so if the action throws, the value
              // is never emitted.
              4 -> { val collector = downstream as FlowCollector<Any?>
               (context as suspend (Any?) -> Unit)(value)
               collector.emit(value) }
              // The value is read as a subscriber count and passed to emitStart.
              5 -> {   emitStart((value as Number).toInt()) }
              // Preferences returns null for a key it does not hold, so a missing key is still
              // emitted, wrapped as StoredPreference(null).
              6 -> { (downstream as FlowCollector<Any?>).emit(StoredPreference((value as Preferences)[PreferenceStore.KEY])) }
              // The first value is sent into the producer channel and then the job is cancelled.
              // The isActive check stops a second cancel on later values.
              7 -> { (downstream as ProducerScope<Any?>).send(value)
               val job = context as Job
               if (job.isActive) job.cancel() }
              // Tags each value with the id of the AmpDevice held in context.
              8 -> {  (downstream as FlowCollector<Any?>).emit(Pair((context as AmpDevice).id, value)) }
              9 -> {
              // Only Complete and LaunchMFAAuth are handled. Every other action is ignored, and
              // this state never emits downstream.
              when (value) {
              AuthAction.Complete -> (downstream as BaseLoginViewModel).onResume()
              is LaunchMFAAuth -> (context as MfaEventHandler).invoke(value)}}
              // matches() needs the whole string to fit the pattern, not just a substring, and the
              // Boolean result is emitted.
              10 -> {(context as InputValidator).pattern.matcher(value as String).matches().let { (downstream as FlowCollector<Any?>).emit(it) }}
              // Device types are made unique first, so several UPLAMP devices still give one
              // UplampFeature. CONSOLE and UNKNOWN add nothing, so the emitted set can be empty.
              11 -> { (value as List<DeviceModel>).map { it.type }
		    .toSet().mapNotNull {
			when (it) {
			    DeviceKind.UPLAMP -> UplampFeature()
			    DeviceKind.CONSOLE, DeviceKind.UNKNOWN -> null
			}
		    }.toSet()  .let { (downstream as FlowCollector<Any?>).emit(it) }}
              // Keeps only devices that are both connected over WiFi and adopted. An empty list is
              // still emitted.
              12 -> {
(value as List<Device>).filter {
                it.outerConnectionType == ConnectType.WiFi &&
                it.state == DeviceState.ADOPTED
            } .let { (downstream as FlowCollector<Any?>).emit(it) } }
              // A device passes only if it is controllable and its firmware parses to a version at
              // or above the minimum. An unparseable version counts as false.
              13 -> {  (value as List<AmpDevice>)
                    .filter {
                        it.isControllable &&
                        (parseSemVerOrNull(it.firmwareVersion)?.let { version -> version.compareTo(ControllableDevicesFilter.MIN_FIRMWARE_VERSION) >= 0 } ?: false)
                    }
			    .let { (downstream as FlowCollector<Any?>).emit(it) } }
              // Discovered devices that mapDiscovered rejects are dropped from the list.
              14 -> {(value as List<DiscoveredDevice>).mapNotNull { device ->
			    mapDiscovered(device)
            }.let { (downstream as FlowCollector<Any?>).emit(it) }}
              15 -> {
              val accessState = value as ConnectionAccess
              val log = Ib.d.a
              val console = downstream as ConsoleEntity
              log.a("[AutoLink] StartConnect Access state = ${accessState.javaClass.simpleName}, ${console.id}, ${console.name ?: ""}")
              val model = context as AutoLinkConsoleViewModel
			when (accessState) {
                is ConnectionAccess.ConnectFailed ->   {log.c("[AutoLink] AccessState.ConnectFailed: ${accessState.reason}")}
				is ConnectionAccess.Responsive -> {
				    // onAccessGranted runs in a new coroutine in the view model's scope, so this
				    // emit returns without waiting for it. Access states other than ConnectFailed
				    // and Responsive only reach the message above.
				    model.viewModelScope.launch {
				        model.onAccessGranted()
                    }
				}
			    }
			 }
			16 -> {
			 // isFirstLoad is read again on every value, so values pass only while it is true.
			 if((context as MainActivityViewModel).isFirstLoad){(downstream as FlowCollector<Any?>).emit(value)}  }
			// Picks the first group that contains the view model's device. groupName is set on
			// every list, and becomes null when no group matches.
			17 -> {
			(value as List<Group>).firstOrNull { group ->
				group.devices.any { device ->
				    device.deviceId == (context as DeviceDetailViewModel).deviceId
				}}.let { group ->
                (context as DeviceDetailViewModel).groupName = group?.name
                // A list with no matching group emits nothing.
                if (group != null) (downstream as FlowCollector<Any?>).emit(group)}
                }
			else -> {  (value as List<AmpDevice>).mapNotNull { device ->
                Pair(device.id,
                    when {
				        // This branch handles every state not listed above. The checks are in
				        // priority order, so a device that is both locating and winding down gets
				        // Locating.
				        device.info.locating -> Locating
				        device.info.windDown -> WindDown
				        // Suspends until the repository flow's first value arrives. A null alarm
				        // or quiet hour gives null, and that device is left out of the emitted
				        // list.
				        device.info.activeAlarm != null -> (context as HomeViewModel).alarmRepository.alarmForDevice(device.id).first()?.let { ActiveAlarm(it) }
				        device.info.activeQuietHour != null -> (context as HomeViewModel).quietHourRepository.quietHours(device.info.activeQuietHour).first()?.let { QuietHour(it) }
				        else -> null
                }?:return@mapNotNull null)
            }.let { (downstream as FlowCollector<Any?>).emit(it) }   }
        }
    }
    /**
     * The BooleanRef makes START go out at most once while it stays true. For example, counts 0,
     * 1, 2 give a single START, sent on the count of 1.
     */
    suspend fun emitStart(count: Int) {
	if (count > 0) {
		val started = context as Ref.BooleanRef
		if (!started.element) {
			started.element = true
			(downstream as FlowCollector<Any?>).emit(SharingCommand.START)
		}
	}
}
    /**
     * Returns null when the device has no MAC or its uuid maps to no known product, and the caller
     * drops those devices.
     */
    private fun mapDiscovered(device: DiscoveredDevice): Device? {
        val mac = device.mac ?: return null
        val id = formatMac(mac, false)
        val model = DeviceProduct.fromUuid(device.uuid)?.model ?: return null
        val type = if (device.networkType == NetworkType.WIFI) ConnectType.WiFi else ConnectType.Ethernet
        // Uses the direct address first, then the address info, and falls back to an empty string.
        val address = device.address ?: device.addressInfo?.address ?: ""
        val firmwareVersion = device.firmwareVersion ?: ""
        // The raw firmware string, or an empty string, is stored as the entity's firmwareVersion,
        // while extraInfo gets the parsed form of the same field.
        val deviceState = if (device.adopted) DeviceState.ADOPTED else DeviceState.DISCOVERED
        val extraInfo = ExtraInfo.dummyExtraInfo.copy(
            connectType = type,
            firmwareVersion = parseFirmwareVersion(device.firmwareVersion)
        )
        return DeviceEntity(
            id = id,
            model = model,
            extraInfo = extraInfo,
            info = Info(),
            equalizer = Equalizer(),
            firmwareVersion = firmwareVersion,
            name = "PowerAmp",
            ipAddress = address,
            mac = id,
            isLocal = true,
            state = deviceState
        ).toDevice()
    }
}
