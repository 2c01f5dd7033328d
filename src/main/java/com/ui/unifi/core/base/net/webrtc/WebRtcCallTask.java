/*
 * A Callable that creates either the peer connection (kind 0) or the data channel (any other kind)
 * for a held WebRtcConnection. call declares Exception, so a creation failure propagates to the
 * executor's future.
 */
package com.ui.unifi.core.base.net.webrtc;

import java.util.concurrent.Callable;

public final class WebRtcCallTask implements Callable {
    public final int kind;
    public final WebRtcConnection connection;

    public WebRtcCallTask(WebRtcConnection webRtcConnection, int i) {
        this.kind = i;
        this.connection = webRtcConnection;
    }

    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                return WebRtcConnection.createPeerConnection(this.connection);
            default:
                return WebRtcConnection.createDataChannel(this.connection);
        }
    }
}
