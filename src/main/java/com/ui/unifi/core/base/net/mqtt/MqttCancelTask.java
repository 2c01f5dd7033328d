/*
 * A cancellation hook, implementing c_2's cancel, that undoes an MQTT operation on one topic. Kind
 * 0 unsubscribes using the stored A_2 target, and any other kind cancels a publish with the stored
 * q_2 target.
 */
package com.ui.unifi.core.base.net.mqtt;

import k7.A_2;
import k7.q_2;

import o7.c_2;

public final class MqttCancelTask implements c_2 {
    public final int kind;
    public final MqttClient client;
    public final String topic;
    /**
     * Cast according to kind inside cancel, so its type must match the kind passed to the
     * constructor.
     */
    public final Object target;

    public MqttCancelTask(MqttClient mqttClient, String str, Object obj, int i) {
        this.kind = i;
        this.client = mqttClient;
        this.topic = str;
        this.target = obj;
    }

    public final void cancel() {
        switch (this.kind) {
            case 0:
                MqttClient.unsubscribeTopic(this.client, this.topic, (A_2) this.target);
                return;
            default:
                MqttClient.cancelPublish(this.client, this.topic, (q_2) this.target);
                return;
        }
    }
}
