package com.ui.unifi.play.model.repository.console

import com.ui.unifi.play.ucore.data.SubAudio
import kotlinx.coroutines.flow.FlowCollector

// Emits the sub audio that belongs to the device with the given id, or null.
internal class StandaloneDeviceRepositorySubAudioCollector<T>(
    private val downstream: FlowCollector<Any?>,
    private val id: String
) : FlowCollector<T> {
    /**
     * With duplicate ids the first match wins; an empty list or no match emits null.
     */
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as List<SubAudio>).firstOrNull { sub -> sub.deviceId == id }
        )
    }
}
