package app.device.flow

import app.volume.Device
import com.ui.unifi.play.model.data.device.AmpDevice
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each value of [upstream]; [kind] picks the mapping:
 * 0 turns devices into the volume-limit rows (the limit defaults to the device's maximum volume).
 */
class Deferred(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    init {
        require(kind == 0) { "Deferred has no mapping $kind" }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            val devices = (value as List<*>?).orEmpty().filterIsInstance<AmpDevice>()
            collector.emit(devices.map { device ->
                Device(
                    model = device.model,
                    id = device.id,
                    name = device.name,
                    source = device.info.source,
                    limit = device.info.volumeLimit ?: device.info.maxVolume,
                    value = device.info.volume ?: 0,
                    enabled = device.online,
                )
            }.toImmutableList())
        }
    }
}
