/*
 * Declares DeviceEntry, a device record read and written through a Moshi-generated adapter. Fields
 * with default values (online, adoptedAt, info, newVersion) may be missing from the JSON.
 */
package com.ui.unifi.play.support.data

import com.squareup.moshi.JsonClass
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.ExtraInfo
import com.ui.unifi.play.ucore.data.Info
import com.ui.unifi.play.ucore.data.Version
import model.DeviceModel

class SupportFileDataSource {

    /**
     * Fields without a default must be present and non-null in the JSON, or parsing fails.
     */
    @JsonClass(generateAdapter = true)
    data class DeviceEntry(
        val id: String,
        val model: DeviceModel,
        val name: String,
        val state: DeviceState,
        val ip: String,
        val mac: String,
        val online: Boolean = false,
        val adoptedAt: Long? = null,
        val info: Info = Info(),
        val extraInfo: ExtraInfo,
        val firmwareVersion: String,
        val newVersion: Version? = null,
    )

}
