/*
 * Reports true only when soundtrackPaired is exactly "paired"; any other value gives false.
 */
package com.ui.unifi.play.utility

fun isSoundtrackPaired(info: MqttStatusEvent.Info): Boolean {
    return info.body.soundtrackPaired == "paired"
}
