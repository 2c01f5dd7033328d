package com.ui.unifi.play.utility

import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow half of the reified type filter paired with DeviceEventsCollector.
 */
class DeviceEventsFlow<T>(
    private val upstream: Flow<T>,
) : Flow<T> {

    /**
     * This body never collects upstream; real filtering happens only at inlined call sites.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        // Template of a reified inline call; only its inlined copies can run.
        Intrinsics.needClassReification()
    }
}
