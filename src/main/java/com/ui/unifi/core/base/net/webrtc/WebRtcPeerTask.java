/*
 * A Runnable for four peer lifecycle steps chosen by kind: open the data channels, restart ICE,
 * disconnect the peer, or dispose a PeerConnection.
 */
package com.ui.unifi.core.base.net.webrtc;

import org.webrtc.PeerConnection;

public final class WebRtcPeerTask implements Runnable {
    public final int kind;
    public final Object target;

    public WebRtcPeerTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                WebRtcConnection.openDataChannels((WebRtcConnection) this.target);
                return;
            case 1:
                WebRtcConnection.restartIce((WebRtcConnection) this.target);
                return;
            case 2:
                WebRtcConnection.disconnectPeer((WebRtcConnection) this.target);
                return;
            // Unlike cases 0 to 2, the default expects the target to be a bare PeerConnection
            // rather than a WebRtcConnection.
            default:
                WebRtcConnection.disposePeerConnection((PeerConnection) this.target);
                return;
        }
    }
}
