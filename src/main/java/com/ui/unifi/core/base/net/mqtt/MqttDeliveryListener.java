/*
 * An adapter registered both as the AWS IoT delivery-status callback and as the MQTT response
 * listener for one publish. It forwards each result to MqttClient together with the stored q_2.
 */
package com.ui.unifi.core.base.net.mqtt;

import com.amazonaws.mobileconnectors.iot.AWSIotMqttMessageDeliveryCallback;
import com.ui.unifi.core.base.net.models.mqtt.MqttResponse;

import k7.q_2;

public final class MqttDeliveryListener implements MqttResponseHandler.OnMqttResponseListener, AWSIotMqttMessageDeliveryCallback {
    /**
     * Holds the q_2 passed to the constructor; both callbacks forward to it, so each result
     * reaches the same publish.
     */
    public final q_2 client;

    public MqttDeliveryListener(q_2 emitter) {
        this.client = emitter;
    }

    /**
     * Passes the SDK's delivery status through unchanged to MqttClient.
     */
    public final void a(AWSIotMqttMessageDeliveryCallback.MessageDeliveryStatus messageDeliveryStatus) {
        MqttClient.onPublishDeliveryStatus(this.client, messageDeliveryStatus);
    }

    public final void onMqttResponse(MqttResponse mqttResponse) {
        MqttClient.onPublishResponse(this.client, mqttResponse);
    }
}
