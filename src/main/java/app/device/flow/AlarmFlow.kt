package app.device.flow

import com.ui.unifi.play.model.data.device.AmpDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each value of [upstream]; [kind] picks the mapping:
 * 0 keeps the devices that report a volume limit (the volume-limit feature),
 * 19 passes a single device (or null when it is gone) through.
 */
class AlarmFlow(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    init {
        require(kind == 0 || kind == 19) { "AlarmFlow has no mapping $kind" }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            val mapped: Any? = when (kind) {
                0 -> (value as List<*>?).orEmpty().filterIsInstance<AmpDevice>().filter { it.info.volumeLimit != null }
                else -> value
            }
            collector.emit(mapped)
        }
    }
}
