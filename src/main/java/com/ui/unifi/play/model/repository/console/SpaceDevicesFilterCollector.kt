/*
 * Forwards each upstream list to the wrapped collector unless it is empty, so empty lists never
 * reach downstream.
 */
package com.ui.unifi.play.model.repository.console

import kotlinx.coroutines.flow.FlowCollector

class SpaceDevicesFilterCollector<T>(private val flowCollector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // 只传递非空列表
        if ((value as List<*>).isNotEmpty()) {
            flowCollector.emit(value = value)
        }
    }
}
