/*
 * Turns a single string and an integer code into one console action: codes 0 and 5 store mac in a
 * caller-supplied map under "source" or "version", and every other code sends an HTTP request
 * through a Connection.DataClient. Depending on the code, mac is used as a path segment, a raw
 * body or a JSON field. Each network branch waits on blockingGet and logs the body; every branch
 * except code 2 then passes the body to safeParse, which yields ResponseData<String> or null.
 * Since invoke waits for the response, it belongs on a thread that may block.
 */
package com.ui.unifi.play.model.repository.console.datasource

import com.squareup.moshi.Types
import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.message.RequestMethod
import com.ui.unifi.play.ucore.data.ResponseData
import com.ui.unifi.play.utility.ParserHelper
import logging.AppLogger
import org.json.JSONObject

// deviceId selects the request kind; mac is the value it works with
class ConsoleRequest (@JvmField val mac: String, @JvmField val deviceId: Int) : (Any?) -> Any? {

    /**
     * Return depends on deviceId: a parsed ResponseData or null for the HTTP kinds, always null
     * for 2, and Unit for 0 and 5. dataClient must be a MutableMap for
     * 0 and 5 and a Connection.DataClient otherwise, or the cast throws ClassCastException.
     */
    override fun invoke(dataClient: Any?): Any? {

        // Any code outside 0 to 6, such as 7 or -1, falls through to else and posts a space name.
        return when(deviceId){
            0 ->{
                (dataClient as MutableMap<String, String?>)["source"] = mac
                Unit
            }
            2->{
                dataClient as Connection.DataClient
                // mac is sent as the body as it is, and the response is only logged, so a failure
                // body never reaches the caller.
                val url = "api/v1/autolink/done"
                val res = dataClient.fetch(
                    url,
                    RequestMethod.POST,
                    mac,
                    null,
                ).blockingGet().toString(Charsets.UTF_8)
                AppLogger.d("[AutoLink] autoLinkDone: response: $res")
                null
            }
            4 ->{
                val request = JSONObject()
                // mac serves twice here, as the JSON field deviceId and as the last path segment,
                // so a mac of "abc" sends DELETE to api/v1/devices/abc with body
                // {"deviceId":"abc"}.
                request.put("deviceId", mac)
                dataClient as Connection.DataClient
                val restUrl = "api/v1/devices/$mac"
                val res = dataClient.fetch(
                    restUrl,
                    RequestMethod.DELETE,
                    request.toString(),
                    null,
                ).blockingGet().toString(Charsets.UTF_8)
                AppLogger.d("deleteDevice response:$res")
                res.safeParse()
            }
            6 ->{
                dataClient as Connection.DataClient
                val url = "api/v1/devices"
                // Codes 6 and 3 send the same POST to api/v1/devices with mac as the raw body;
                // only the log line differs.
                val res = dataClient.fetch(
                    url,
                    RequestMethod.POST,
                    mac,
                    null,
                ).blockingGet().toString(Charsets.UTF_8)
                AppLogger.d("[AutoLink] autoLinkWifiDevice: response: $res")
                res.safeParse()
            }
            3 ->{
                dataClient as Connection.DataClient
                val url = "api/v1/devices"
                val res = dataClient.fetch(
                    url,
                    RequestMethod.POST,
                    mac,
                    null,
                ).blockingGet().toString(Charsets.UTF_8)
                AppLogger.d("adoptDevice response: $res")
                res.safeParse()
            }
            5 ->{
                (dataClient as MutableMap<String, String?>)["version"] = mac
                Unit
            }
            1->{
                dataClient as Connection.DataClient
                AppLogger.d("deleteGroup id:$mac")
                // mac is the group id in the path, and no body is sent.
                val res = dataClient.fetch("api/v1/groups/$mac",RequestMethod.DELETE,null,null).blockingGet().toString(Charsets.UTF_8)
                AppLogger.d("deleteGroup result: $res")
                res.safeParse()
            }
            else ->{
                // mac is wrapped as {"space_name": mac}, and JSONObject escapes any quotes inside
                // it.
                val spaceName = JSONObject()
                spaceName.put("space_name", mac)
                dataClient as Connection.DataClient
                val restUrl = "api/v1/space"
                val res = dataClient.fetch(
                    restUrl,
                    RequestMethod.POST,
                    spaceName.toString(),
                    null,
                ).blockingGet().toString(Charsets.UTF_8)
                AppLogger.d("setSpaceName response: $res")
                res.safeParse()
            }
        }
    }
}

// Parses a response body, returning null when it cannot be parsed
private fun String.safeParse(): ResponseData<String>? {
    return try {
        // The parameterized type keeps String as ResponseData's type argument, which the class
        // literal alone would lose to erasure.
        val type = Types.newParameterizedType(ResponseData::class.java, String::class.java)
        ParserHelper.moshi.adapter<ResponseData<String>>(type).fromJson(this)
    } catch (e: Exception) {
        AppLogger.e("safeParse(): e.message = ${e.message}")
        e.printStackTrace()
        null
    }
}
