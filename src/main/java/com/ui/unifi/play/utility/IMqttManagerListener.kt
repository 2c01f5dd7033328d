/*
 * Callback for MQTT connection outcomes, keyed by a string id.
 */
package com.ui.unifi.play.utility

interface IMqttManagerListener {
    fun onConnected(id:String)

    fun onFailure(id:String,exception: Throwable)
}
