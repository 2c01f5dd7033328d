/*
 * A listener that forwards each DataChannel.State change for a WebRtcConnection. Kind 0 routes the
 * change to the initial data channel observable's handler, and any other kind sends it to the
 * connection's general state handler.
 */
package com.ui.unifi.core.base.net.webrtc;

import org.webrtc.DataChannel;

public final class WebRtcStateForwarder implements DataChannelObserverHub.WebRtcStateListener {
    public final int kind;
    public final WebRtcConnection connection;

    public WebRtcStateForwarder(WebRtcConnection webRtcConnection, int i) {
        this.kind = i;
        this.connection = webRtcConnection;
    }

    public final void onStateChange(DataChannel.State state) {
        switch (this.kind) {
            case 0:
                WebRtcConnection$initialDataChannelObservable$2.onInitialChannelState(this.connection, state);
                return;
            default:
                WebRtcConnection.onDataChannelStateChange(this.connection, state);
                return;
        }
    }
}
