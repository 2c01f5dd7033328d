/*
 * Acts as a WebRTC stats collector callback and as an r_2 listener. Stats reports always go to
 * WebRtcConnection. The c subscription callback goes to the connection when kind is 1 and to a
 * DataChannelObserverHub otherwise.
 */
package com.ui.unifi.core.base.net.webrtc;

import k7.r_2;

import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;

import x7.e;

public final class WebRtcStatsCallback implements RTCStatsCollectorCallback, r_2 {
    public final int kind;
    public final Object target;

    public WebRtcStatsCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void c(e reason) {
        // Unlike the sibling classes, 1 is the tested case here and 0 falls to the default.
        switch (this.kind) {
            case 1:
                WebRtcConnection.onStatsSubscribed((WebRtcConnection) this.target, reason);
                return;
            default:
                DataChannelObserverHub.onHubSubscribed((DataChannelObserverHub) this.target, reason);
                return;
        }
    }

    /**
     * Casts to WebRtcConnection whatever the kind, so a hub-backed instance would throw
     * ClassCastException if it received a stats report.
     */
    public final void onStatsDelivered(RTCStatsReport rTCStatsReport) {
        WebRtcConnection.handleStatsReport((WebRtcConnection) this.target, rTCStatsReport);
    }
}
