/*
 * Acts as an AWS IoT new-message callback and as an r_2 listener. a hands a topic and its raw
 * payload bytes, by kind, either to an API message observer (kind 0) or to a response handler
 * (other kinds). c forwards a subscription reason to MqttClient.
 */
package com.ui.unifi.core.base.net.mqtt;

import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback;

import k7.r_2;

import x7.e;

public final class MqttMessageListener implements AWSIotMqttNewMessageCallback, r_2 {
    public final int kind;
    public final Object target;

    public MqttMessageListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void a(String str, byte[] bArr) {
        switch (this.kind) {
            case 0:
                MqttClient.dispatchApiMessage((MqttClient.ApiMessageObserver) this.target, str, bArr);
                return;
            default:
                MqttClient.dispatchResponse((MqttResponseHandler) this.target, str, bArr);
                return;
        }
    }

    /**
     * Casts the target to MqttClient whatever the kind, so only an instance built around a
     * MqttClient can take this call without ClassCastException.
     */
    public final void c(e reason) {
        MqttClient.onSubscribe((MqttClient) this.target, reason);
    }
}
