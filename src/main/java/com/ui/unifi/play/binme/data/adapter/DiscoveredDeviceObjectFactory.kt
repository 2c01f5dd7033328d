/*
 * Builds a Moshi adapter for the DiscoveredDevice hierarchy that chooses the concrete class while
 * decoding. create returns the adapter only when the requested raw type is DiscoveredDevice or one
 * of its supertypes, and returns null otherwise so Moshi tries other factories. fromJson reads the
 * whole value into a map, reads extraInfo.connectionType, then decodes that same map with Moshi's
 * adapter for the chosen subclass. A failure on that path is logged and replaced by a dummy
 * Ethernet device.
 */
package com.ui.unifi.play.binme.data.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ui.unifi.play.ucore.data.BleDiscoveredDevice
import com.ui.unifi.play.ucore.data.DiscoveredDevice
import com.ui.unifi.play.ucore.data.EthernetDiscoveredDevice
import com.ui.unifi.play.ucore.data.WiFiDiscoveredDevice
import java.lang.reflect.Type
import logging.AppLogger

@StabilityInferred(parameters = 1)
class DiscoveredDeviceObjectFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // first, check that we're trying to construct our class
        if (!Types.getRawType(type).isAssignableFrom(DiscoveredDevice::class.java)) {
            return null
        }

        return object : JsonAdapter<DiscoveredDevice>() {
            override fun toJson(writer: JsonWriter, value: DiscoveredDevice?) {
                writer.beginObject()
                writer.endObject()
            }

            override fun fromJson(reader: JsonReader): DiscoveredDevice? {
                return try {
                    // Check if a device has extraInfo and connectionType fields
                    val jsonMap = reader.readJsonValue() as Map<String, Any>
                    val extraInfoMap = jsonMap.get(EXTRA_INFO) as? Map<*, *>
                    val connectionType = extraInfoMap?.get(CONNECTION_TYPE)

                    // Matching is exact and case-sensitive:
                    // {"extraInfo":{"connectionType":"WiFi"}} picks WiFiDiscoveredDevice, while
                    // "wifi", a missing extraInfo or a missing connectionType all pick
                    // EthernetDiscoveredDevice.
                    val discoveredDeviceClazz = when (connectionType) {
                        ETHERNET -> EthernetDiscoveredDevice::class.java
                        WIFI -> WiFiDiscoveredDevice::class.java
                        BLUETOOTH -> BleDiscoveredDevice::class.java
                        else -> EthernetDiscoveredDevice::class.java
                    }

                    // Asking for the concrete subclass does not come back to this factory, because
                    // its raw type fails the check in create, so decoding does not recurse.
                    val delegateAdapter = moshi.adapter<DiscoveredDevice>(
                        discoveredDeviceClazz,
                        Util.NO_ANNOTATIONS,
                        null,
                    )
                    delegateAdapter.fromJsonValue(jsonMap)
                } catch (e: Exception) {
                    AppLogger.log("DiscoveredDeviceObjectFactory fromJson e = $e")
                    null
                } ?: EthernetDiscoveredDevice.getDummyEthernetDiscoveredDevice() // fall back to a dummy Ethernet device
            }
        }
    }

    companion object {
        private const val EXTRA_INFO = "extraInfo"
        private const val CONNECTION_TYPE = "connectionType"
        private const val ETHERNET = "Ethernet"
        private const val WIFI = "WiFi"
        private const val BLUETOOTH = "Bluetooth"
    }
}
