/*
 * Filters each connection's eventsFlow down to AdminLock events, merges them concurrently and
 * emits everything until all sources complete.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge

internal suspend fun FlowCollector<Any?>.emitAdminLockEvents(connections: Map<*, PlayMqttConnection>) =
    emitAll(connections.values.map { AdminLockEventFilter(it.eventsFlow) }.merge())
