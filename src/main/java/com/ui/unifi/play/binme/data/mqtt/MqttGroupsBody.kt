package com.ui.unifi.play.binme.data.mqtt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Lets Moshi find the generated MqttGroupsBodyJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class MqttGroupsBody(
    @Json(name = "timestamp") val timestampSeconds: Long,
    val groups: List<MqttGroup>
) {
    companion object {
        /**
         * The timestamp value used for groups in the legacy format.
         */
        const val LEGACY_GROUP_FORMAT_TIMESTAMP: Long = -1
    }
}
