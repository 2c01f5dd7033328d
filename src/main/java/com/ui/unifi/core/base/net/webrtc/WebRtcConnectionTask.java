/*
 * A Runnable carrying one WebRtcConnection plus a payload whose type depends on kind. Kind 0 sends
 * a DataChannel.Buffer, kind 1 handles an added MediaStream, and other kinds hand a String to the
 * signal handler.
 */
package com.ui.unifi.core.base.net.webrtc;

import org.webrtc.DataChannel;
import org.webrtc.MediaStream;

public final class WebRtcConnectionTask implements Runnable {
    public final int kind;
    public final WebRtcConnection connection;
    /**
     * Cast by kind in run, so a payload of the wrong type fails only when the task executes, not
     * at construction.
     */
    public final Object value;

    public WebRtcConnectionTask(WebRtcConnection webRtcConnection, Object obj, int i) {
        this.kind = i;
        this.connection = webRtcConnection;
        this.value = obj;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                WebRtcConnection.sendOnDataChannel(this.connection, (DataChannel.Buffer) this.value);
                return;
            case 1:
                WebRtcConnection.handleAddedStream(this.connection, (MediaStream) this.value);
                return;
            default:
                WebRtcConnection.handleSignal(this.connection, (String) this.value);
                return;
        }
    }
}
