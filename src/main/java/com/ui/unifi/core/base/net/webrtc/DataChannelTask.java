/*
 * A Runnable that attaches or detaches a DataChannelObserverHub on a WebRtcConnection for one
 * label. The kind is picked by constructor overload rather than passed in. Hub-first arguments set
 * 0, which attaches. Connection-first arguments set 1, which detaches.
 */
package com.ui.unifi.core.base.net.webrtc;

public final class DataChannelTask implements Runnable {
    public final int kind;
    public final DataChannelObserverHub observerHub;
    public final WebRtcConnection connection;
    public final String label;

    public DataChannelTask(DataChannelObserverHub dataChannelObserverHub, WebRtcConnection webRtcConnection, String str) {
        this.kind = 0;
        this.observerHub = dataChannelObserverHub;
        this.connection = webRtcConnection;
        this.label = str;
    }

    /**
     * Only the argument order differs from the other constructor, so swapping the first two
     * arguments turns an attach task into a detach task.
     */
    public DataChannelTask(WebRtcConnection webRtcConnection, DataChannelObserverHub dataChannelObserverHub, String str) {
        this.kind = 1;
        this.connection = webRtcConnection;
        this.observerHub = dataChannelObserverHub;
        this.label = str;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                WebRtcConnection.attachObserverHub(this.observerHub, this.connection, this.label);
                return;
            default:
                DataChannelObserverHub dataChannelObserverHub = this.observerHub;
                WebRtcConnection.detachObserverHub(dataChannelObserverHub, this.connection, this.label);
                return;
        }
    }
}
