package com.ui.unifi.play.utility

import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector half of a reified type filter; filtering exists only in inlined copies.
 */
class DeviceEventsCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    /**
     * As written, this body never forwards values to downstream.
     */
    override suspend fun emit(value: T) {
        // Template of a reified inline call; only its inlined copies can run.
        Intrinsics.needClassReification()
    }
}
