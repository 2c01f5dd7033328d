/*
 * Acts as a function object whose sink and fields change meaning with binding. In mode 0 the sink
 * is a DataClient, config is a device id and bound is the new name. The function PUTs the name and
 * returns the parsed ResponseData<DeviceEntity> or null. In the other modes the sink is a mutable
 * map, config becomes a request id and bound a PIN. These modes mutate the map in place and return
 * Unit.
 */
package app.remote

import com.squareup.moshi.Types
import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.message.RequestMethod
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.ucore.data.ResponseData
import com.ui.unifi.play.utility.ParserHelper
import org.json.JSONObject

class DeviceRequest(
    private val config: String?,
    private val bound: String?,
    private val binding: Int,
) : (Any?) -> Any? {
    override fun invoke(sink: Any?): Any? {
        // binding 0 renames the device config to bound; the other values fill a PIN request body
        when (binding) {
            0 -> {
                // The cast throws ClassCastException if mode 0 receives anything but a DataClient.
                val dataClient = sink as Connection.DataClient
                timber.log.Timber.d("updateDeviceName: deviceId=$config, name=$bound")
                val gson = JSONObject().apply {
                    put("name", bound)
                }
                // blockingGet blocks the calling thread until the response bytes arrive and
                // rethrows a request error, which is not caught here; only parse failures below
                // are.
                val requestId = (dataClient.fetch(
                    "api/v1/devices/$config",
                    RequestMethod.PUT,
                    gson.toString(),
                    null
                ).blockingGet()) as ByteArray
                val str = String(requestId, Charsets.UTF_8)
                timber.log.Timber.d("updateDeviceName response: $str")
                // A parse exception is logged and becomes null, so null means the body did not
                // parse as ResponseData<DeviceEntity> or was JSON null.
                return try {
                    val type = Types.newParameterizedType(ResponseData::class.java, DeviceEntity::class.java)
                    ParserHelper.moshi.adapter<ResponseData<DeviceEntity>>(type).fromJson(str)
                } catch (e: Exception) {
                    timber.log.Timber.e("safeParse(): e.message = " + e.message)
                    e.printStackTrace()
                    null
                }
            }
            // 1 means disable, 2 means enable, and every other non-zero value means verify; each
            // writes the same three keys.
            1 -> {
                (sink as MutableMap<String, Any?>)["request_id"] = config
                sink["action"] = "disable"
                sink["pin"] = bound
            }
            2 -> {
                (sink as MutableMap<String, Any?>)["request_id"] = config
                sink["action"] = "enable"
                sink["pin"] = bound
            }
            else -> {
                (sink as MutableMap<String, Any?>)["request_id"] = config
                sink["action"] = "verify"
                sink["pin"] = bound
            }
        }
        // The map modes return Unit here; mode 0 has already returned its parsed response.
        return Unit
    }
}
