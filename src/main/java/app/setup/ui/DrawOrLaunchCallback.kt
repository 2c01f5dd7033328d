/*
 * Implements a single-argument callback that either draws a thin line at the top edge of a Compose
 * draw scope or posts a launch analytics record and parses the reply. The secondary constructor
 * chosen by argument order fixes the branch. (Long, Boolean) selects the network branch and
 * (Boolean, Long) the drawing one. invoke then casts its argument to the type that branch needs,
 * so passing the other type fails at the cast.
 */
package app.setup.ui

import logging.AppLogger
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.message.RequestMethod
import com.ui.unifi.play.ucore.data.ResponseData
import com.ui.unifi.play.utility.ParserHelper
import org.json.JSONObject

/**
 * Kind 0 draws a one-dp line along the top edge in the colour packed into [value] when [flag] is set;
 * any other kind reports an app launch with [value] as timestamp and [flag] as the local marker.
 */
class DrawOrLaunchCallback private constructor(
    val kind: Int,
    val value: Long,
    val flag: Boolean
) : (Any?) -> Any? {

    /**
     * Sets kind to 1, so invoke takes the launch report branch; every kind other than 0 goes
     * there.
     */
    constructor(value: Long, flag: Boolean) : this(1, value, flag)

    constructor(flag: Boolean, value: Long) : this(0, value, flag)

    override fun invoke(p1: Any?): Any? {
        val c = flag
        return when (kind) {
            0 -> {
                val p1 = p1 as DrawScope
                if (c) {
                    // The stroke width is one density-independent pixel converted for this scope,
                    // for example 2.0 px at density 2.
                    val circleBackgroundWidth = with(p1) { 1.dp.toPx() }
                    // The line's centre sits half a stroke above y = 0, so a 2 px stroke centred
                    // at y = -1 covers y from -2 to 0.
                    val offsetY = 0.0f - circleBackgroundWidth / 2
                    // value is reinterpreted bit for bit as a packed Compose colour, with no range
                    // check.
                    p1.drawLine(
                        Color(value.toULong()),
                        start = Offset(0.0f, offsetY),
                        end = Offset(
                            p1.size.width,
                            offsetY
                        ),
                        strokeWidth = circleBackgroundWidth
                    )
                }
                Unit
            }

            else -> {
                val p1 = p1 as Connection.DataClient
                val jSONObject = JSONObject()
                jSONObject.put("timestamp", value)
                jSONObject.put("local", c)
                // Waits synchronously for the response bytes, so the caller's thread is held for
                // the whole request.
                val bArr = p1.fetch(
                    "api/v1/analytics/launch?platform=Android",
                    RequestMethod.POST,
                    jSONObject.toString(),
                    null
                ).blockingGet()
                val str = String(bArr, Charsets.UTF_8)
                AppLogger.log("analyticsLaunched response: $str")
                // Only parsing is guarded: a parse failure is logged and gives null, while errors
                // from fetch propagate.
                val responseData = try {
                    val type = Types.newParameterizedType(ResponseData::class.java, String::class.java)
                    ParserHelper.moshi.adapter<ResponseData<String>>(type, Util.NO_ANNOTATIONS, null).fromJson(str)
                } catch (e: Exception) {
                    AppLogger.error("safeParse(): e.message = " + e.message)
                    e.printStackTrace()
                    null
                }
                responseData
            }
        }
    }
}
