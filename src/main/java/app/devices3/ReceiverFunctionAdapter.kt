/*
 * Acts as a two-argument function bound to one receiver, with the tag choosing both the receiver's
 * expected type and the work done. Tag 0 connects the wifi view model, tag 1 turns two coordinates
 * into a "locality, country" label, and any other tag publishes an audio stream map. Every branch
 * returns Unit except tag 1, which returns a string.
 */
package app.devices3

import app.audio.CrashReporter
import app.audio2.AudioStream
import app.core.ValueHolder
import com.ui.unifi.play.device.presentation.WifiInputViewModel
import kotlinx.coroutines.flow.update

// Bound function reference; the tag selects which receiver member is called.
class ReceiverFunctionAdapter(private val tag: Int, receiver: Any) {
    private val receiver: Any

    init {
        this.receiver = receiver
    }

    operator fun invoke(obj: Any?, obj2: Any?): Any {
        when (tag) {
            0 -> {
                val str = obj as String
                val str2 = obj2 as String
                (this.receiver as WifiInputViewModel).connectWifi(str, str2, false)
                return Unit
            }

            1 -> {
                val d = obj as Double?
                val d2 = obj2 as Double?
                val valueHolder = this.receiver as ValueHolder
                // If either coordinate is null, the lookup is skipped and an empty label is
                // returned.
                if (d == null || d2 == null) {
                    return ""
                }
                val value = valueHolder.value
                // Any exception thrown by the lookup is swallowed and turned into the empty string
                // returned below.
                val runCatching =
                    runCatching {
                        val fromLocation =
                            value.lazyHelper.value.getFromLocation(
                                d.toDouble(),
                                d2.toDouble(),
                                1
                            )
                        // A null or empty result list also yields an empty string.
                        val firstOrNull = fromLocation?.firstOrNull()
                        if (firstOrNull == null) {
                            return ""
                        }
                        // For example, a locality of Paris and a country of France give "Paris,
                        // France". A null part prints as "null".
                        return "${firstOrNull.locality}, ${firstOrNull.countryName}"
                    }

                return runCatching.getOrElse(
                    { ""
                    })
            }

            else -> {
                val map = obj as Map<*, AudioStream>
                val crashReporter = this.receiver as CrashReporter
                // The whole map replaces the previous value rather than being merged into it.
                crashReporter.audioStreams.update { map }
                // Only the first stream per streamingDeviceId is kept, in map order. For example,
                // three streams where two share device A leave two entries.
                crashReporter.distinctStreams.update {
                    map.values.toList()
                        .distinctBy { it.streamingDeviceId }
                }
                return Unit
            }
        }
    }
}
