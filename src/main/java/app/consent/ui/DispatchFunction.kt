/*
 * Bundles many small one-argument mappings into one callable class whose constructor value kind
 * picks the branch that invoke runs. Kinds 8 to 16 take a Connection.DataClient, send a GET to a
 * fixed api/v1 path, wait for the bytes, decode them and pass the text to safeParse, which returns
 * a Moshi-parsed response wrapper or null. The other kinds read a field, build a string or map, or
 * set options on a builder passed in. An instance holds no state besides kind, so it can be reused
 * for any number of calls.
 */
package app.consent.ui

import Ib.d
import admin.AdminLockDeviceUiState
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.adminlock2.AdminLockDevice
import app.groups.GroupUiState
import app.ui.notification.NotificationData
import com.squareup.moshi.Types
import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.message.RequestMethod
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.BleDiscoveredDevice
import com.ui.unifi.play.ucore.data.AutoLinkDevice
import com.ui.unifi.play.ucore.data.DiscoveredDevice
import com.ui.unifi.play.ucore.data.RawDevice
import com.ui.unifi.play.ucore.data.RawGroup
import com.ui.unifi.play.ucore.data.RawSpaceName
import com.ui.unifi.play.ucore.data.ResponseData
import com.ui.unifi.play.ucore.data.ResponseListData
import com.ui.unifi.play.ucore.data.SpaceNameData
import com.ui.unifi.play.ucore.data.SystemStatus
import com.ui.unifi.play.ucore.data.Token
import com.ui.unifi.play.ucore.data.Type
import com.ui.unifi.play.ucore.data.Version
import com.ui.unifi.play.ucore.data.asEntity
import com.ui.unifi.play.utility.MqttManager
import com.ui.unifi.play.utility.ParserHelper
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData

// Shared function object; kind selects which mapping it performs.
class DispatchFunction(
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    /**
     * The argument is cast to the type the kind expects, so the wrong type throws
     * ClassCastException, and null throws on each non-nullable cast; only kinds 23 and 26 accept
     * null. Any kind not listed, including negative ones, falls to the else branch.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> (p1 as SpaceNameData).id
            1 -> (p1 as StateDeviceItemData).id
            2 -> MqttManager.invokeUnpairDeviceWithSybZone(p1 as Map<String, Any>)
            3 -> MqttManager.invokeControlDevice(p1 as Map<String, Any>)
            4 -> {
                p1 as NotificationData
                Unit
            }
            // The ids are joined with the default ", " separator, so ids a1 and b2 give "a1, b2",
            // and an empty list gives an empty string.
            5 -> (p1 as List<DeviceEntity>).joinToString { it.deviceId }
            6 -> (p1 as DeviceEntity).deviceId
            7 -> {
                p1 as Map<String, String>
                Unit
            }
            // Network kinds block the calling thread in blockingGet until the fetch ends. A fetch
            // error is rethrown there, outside safeParse's catch. The body is decoded as UTF-8 and,
            // except the adoption token, logged in full before parsing.
            8 ->
                (p1 as Connection.DataClient).fetch(
                    "api/v1/devices/types",
                    RequestMethod.GET,
                    null,
                    null,
                ).blockingGet().let { String(it, Charsets.UTF_8) }
                    .let { d.a.a("getDevicesTypes response: $it"); safeParse<ResponseListData<Type>>(it, ResponseListData::class.java, Type::class.java) }
            9 -> (p1 as Connection.DataClient).fetch(
                "api/v1/devices",
                RequestMethod.GET,
                null,
                null,
            ).blockingGet().let { String(it, Charsets.UTF_8) }
                .let { d.a.a("getDevices result: $it"); safeParse<ResponseListData<RawDevice>>(it, ResponseListData::class.java, RawDevice::class.java) }
            10 ->
                (
                    p1 as Connection.DataClient
                ).fetch("api/v1/devices/discovered", RequestMethod.GET, null, null).blockingGet().let { String(it, Charsets.UTF_8) }.let { d.a.a("getDiscoveredDevices response: $it"); safeParse<ResponseListData<DiscoveredDevice>>(it, ResponseListData::class.java, DiscoveredDevice::class.java) }
            11 -> (p1 as Connection.DataClient).fetch(
                "api/v1/system/status",
                RequestMethod.GET,
                null,
                null,
            ).blockingGet().let { String(it, Charsets.UTF_8) }
                .let { d.a.a("checkSystemStatus result: $it"); safeParse<ResponseData<SystemStatus>>(it, ResponseData::class.java, SystemStatus::class.java) }
            // This is the only fetch whose wrapper is RawSpaceName, with String as its type
            // argument, so the parsed type is RawSpaceName<String>.
            12 -> (p1 as Connection.DataClient).fetch(
                "api/v1/space",
                RequestMethod.GET,
                null,
                null,
            ).blockingGet().let { String(it, Charsets.UTF_8) }
                .let { d.a.a("getSpaceName result: $it"); safeParse<RawSpaceName<String>>(it, RawSpaceName::class.java, String::class.java) }
            13 ->
                (
                    p1 as Connection.DataClient
                ).fetch("api/v1/devices/fwcheck", RequestMethod.GET, null, null).blockingGet().let { String(it, Charsets.UTF_8) }.let { d.a.a("getNewestFirmwareVersion response: $it"); safeParse<ResponseListData<Version>>(it, ResponseListData::class.java, Version::class.java) }
            14 -> (p1 as Connection.DataClient).fetch(
                "api/v1/devices/adoptionToken",
                RequestMethod.GET,
                null,
                null,
            ).blockingGet().let { String(it, Charsets.UTF_8) }
                .let {
                    // The raw body is never passed to d.a.a here. Only the err field of a parsed
                    // result is passed, and nothing more happens when parsing returns null.
                    d.a.a("getAdoptionToken result received")
                    safeParse<ResponseData<Token>>(it, ResponseData::class.java, Token::class.java)?.also { data ->
                        d.a.a("getAdoptionToken response err: ${data.err}")
                    }
                }
            15 ->
                (
                    p1 as Connection.DataClient
                ).fetch(
                    "api/v1/groups",
                    RequestMethod.GET,
                    null,
                    null,
                ).blockingGet().let { String(it, Charsets.UTF_8) }.let { d.a.a("getGroups result: $it"); safeParse<ResponseListData<RawGroup>>(it, ResponseListData::class.java, RawGroup::class.java) }
            16 -> (p1 as Connection.DataClient).fetch(
                "api/v1/devices?state=autolink",
                RequestMethod.GET,
                null,
                null,
            ).blockingGet().let { String(it, Charsets.UTF_8) }
                .let {
                    // Parsing is not preceded by a d.a.a call here. A parsed response is rebuilt
                    // with the same err and type, and each AutoLinkDevice is turned into an entity
                    // through asEntity in list order. A parse failure stays null.
                    safeParse<ResponseListData<AutoLinkDevice>>(it, ResponseListData::class.java, AutoLinkDevice::class.java)?.let { response ->
                        val entities = response.data.map { device -> device.asEntity() }
                        ResponseListData(response.err, response.type, entities)
                    }
                }
            // For a repeated id, toMap keeps the last pair, so the pairs (x, s1) and (x, s2) give
            // {x=s2}.
            17 ->
                (p1 as List<AmpDevice>)
                    .map { it.id to it.state }
                    .toMap()
            18 -> (p1 as List<BleDiscoveredDevice>).joinToString(", ") { it.mac }
            19 -> (p1 as BleDiscoveredDevice).mac
            20 -> (p1 as AdminLockDeviceUiState).deviceId
            // Kotlin's lowercase() uses the root locale, so the result does not depend on the
            // device language.
            21 -> (p1 as AdminLockDevice).device.name.lowercase()
            22 -> (p1 as AdminLockDevice).device.mac
            23 ->
                (p1 as AmpDevice?).let {
                    // Kotlin concatenation writes null as "null". A null device gives "null_null",
                    // and id d1 with no active group gives "d1_null".
                    it?.id + "_" + it?.info?.activeGroup
                }
            24 -> (p1 as GroupUiState).id
            25 -> (p1 as List<*>).size
            26 ->
                (
                    p1 as AmpDevice?
                )?.state
            // inclusive = true pops the "home" destination itself along with everything above it,
            // and popUpTo returns Unit.
            27 -> (p1 as NavOptionsBuilder).popUpTo("home") { inclusive = true }
            28 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }
            else -> {
                (p1 as t1.c_2).a.b?.let {
                    // The block runs only when b is non-null, and d.a.a is called only when d or e
                    // is true. Either way the branch returns Unit.
                    if ((
                            it.d || it.e
                        )
                    ) {
                        d.a.a("checkLocationSettings.OnSuccess: states.isLocationPresent")
                    }
                }
                Unit
            }
        }
}

// Parses json as rawType<typeArgument>; logs and returns null when parsing fails.
private fun <T> safeParse(json: String, rawType: Class<*>, typeArgument: Class<*>): T? =
    try {
        // Builds rawType<typeArgument>, so ResponseListData with RawDevice gives
        // ResponseListData<RawDevice>. Only one type argument can be given.
        val type = Types.newParameterizedType(rawType, typeArgument)
        ParserHelper.moshi.adapter<T>(type).fromJson(json)
    } catch (e: Exception) {
        // Any Exception from adapter lookup or parsing, such as malformed JSON, ends here, so a
        // caller gets the same null for a failure as for a JSON null body.
        d.a.c("safeParse(): e.message = ${e.message}")
        e.printStackTrace()
        null
    }
