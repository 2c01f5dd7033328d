/*
 * Sends a group update or creation through a DataClient sink and returns the parsed
 * ResponseData<RawGroup>, or null when parsing fails. In update mode config is the group id, and
 * binding, onCleanup and layout supply name, type and logo. In create mode all four fields shift
 * roles: config, binding, onCleanup and layout become name, type, logo and parent. A caller must
 * order the constructor arguments to match the mode.
 */
package app.remote

import com.squareup.moshi.Types
import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.message.RequestMethod
import com.ui.unifi.play.ucore.data.RawGroup
import com.ui.unifi.play.ucore.data.ResponseData
import com.ui.unifi.play.utility.ParserHelper
import org.json.JSONObject

class GroupRequest(
    private val config: String,
    private val bound: Int,
    private val binding: String,
    private val onCleanup: String?,
    private val layout: String?,
) : (Any?) -> Any? {
    override fun invoke(sink: Any?): Any? {
        // bound 0 updates the group with id config, any other value creates a new group
        when (bound) {
            0 -> {
                // Both modes cast the sink to DataClient, so any other argument throws
                // ClassCastException.
                val dataClient = sink as Connection.DataClient
                timber.log.Timber.d("updateRoomName id:$config")
                val gson = JSONObject().apply {
                    put("name", binding)
                    put("type", onCleanup)
                    put("logo", layout)
                }
                // The PUT goes to the group's own path. blockingGet waits on the calling thread,
                // and request errors propagate uncaught. The response is cast to ByteArray before
                // decoding as UTF-8.
                val requestId = (dataClient.fetch(
                    "api/v1/groups/$config",
                    RequestMethod.PUT,
                    gson.toString(),
                    null
                ).blockingGet()) as ByteArray
                val str = String(requestId, Charsets.UTF_8)
                timber.log.Timber.d("updateGroupInfo result: $str")
                // Only parse exceptions are caught; they are logged and become null, while JSON
                // null also yields null.
                return try {
                    val type = Types.newParameterizedType(ResponseData::class.java, RawGroup::class.java)
                    ParserHelper.moshi.adapter<ResponseData<RawGroup>>(type).fromJson(str)
                } catch (e: Exception) {
                    timber.log.Timber.e("safeParse(): e.message = " + e.message)
                    e.printStackTrace()
                    null
                }
            }
            else -> {
                val dataClient = sink as Connection.DataClient
                val gson = JSONObject().apply {
                    // Unlike the update branch, config here is the new group's name rather than an
                    // id, and layout becomes the parent.
                    put("name", config)
                    put("type", binding)
                    put("logo", onCleanup)
                    put("parent", layout)
                }
                // A POST to the collection path creates the group; like the PUT, it blocks and
                // lets request errors escape.
                val result = dataClient.fetch(
                    "api/v1/groups",
                    RequestMethod.POST,
                    gson.toString(),
                    null
                ).blockingGet()
                val json = String(result as ByteArray, Charsets.UTF_8)
                timber.log.Timber.d("createGroup result: $json")
                // As in the update branch, a parse exception is logged and yields null.
                return try {
                    val type = Types.newParameterizedType(ResponseData::class.java, RawGroup::class.java)
                    ParserHelper.moshi.adapter<ResponseData<RawGroup>>(type).fromJson(json)
                } catch (e: Exception) {
                    timber.log.Timber.e("safeParse(): e.message = " + e.message)
                    e.printStackTrace()
                    null
                }
            }
        }
    }
}
