/*
 * Gives two sort orders for device list items, each returning a new sorted list.
 */
package com.ui.unifi.play.viewmodel.data.device

import app.keys.toCaseStrippedColons
import com.ui.unifi.play.ucore.data.ConnectType
import strings.StringSearchUtils

fun List<StateDeviceItemData>.sortByDeviceOrder(): List<StateDeviceItemData> {
    // Items with a song get rank 0 and come before items without one (rank 1), then compare by
    // songPlaying itself; title breaks any remaining tie.
    val songPlayingOrder = compareBy<StateDeviceItemData> {
        if (it.songPlaying != null) 0
        else 1
    }.thenComparator { o1, o2 ->
        compareValues(o1.songPlaying, o2.songPlaying)
    }
    return sortedWith(songPlayingOrder.thenBy { it.title })
}

fun List<StateDeviceItemData>.sortByDiscoveredDeviceOrder(): List<StateDeviceItemData> {
    // Ranks Ethernet, then WiFi, then Bluetooth, and puts any other type last; ties fall to the
    // MAC, stripped of colons and normalized, so MAC formatting does not change the order.
    val connectTypeOrder = compareBy<StateDeviceItemData> {
        when (it.connectType) {
            ConnectType.Ethernet -> 0
            ConnectType.WiFi -> 1
            ConnectType.BlueTooth -> 2
            else -> Int.MAX_VALUE
        }
    }.thenComparator { o1, o2 ->
        compareValues(
            StringSearchUtils.normalize(o1.mac.toCaseStrippedColons(true)),
            StringSearchUtils.normalize(o2.mac.toCaseStrippedColons(true))
        )
    }
    return sortedWith(connectTypeOrder)
}
