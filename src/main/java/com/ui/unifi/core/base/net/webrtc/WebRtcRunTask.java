/*
 * An a_2 action holding two untyped values whose meaning depends on kind. Kind 0 sends a buffer
 * through a DataChannelObserverHub, kind 1 writes a string into UcoreStorage, and other kinds pass
 * two strings to WebRtcManager's key-value handler.
 */
package com.ui.unifi.core.base.net.webrtc;

import com.ui.unifi.core.storage.UcoreStorage;

import o7.a_2;

import org.webrtc.DataChannel;

public final class WebRtcRunTask implements a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Kind comes first here, unlike the sibling tasks. first and second must be typed to suit it,
     * or run throws ClassCastException.
     */
    public WebRtcRunTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                DataChannelObserverHub$observeSend$1.sendBuffer((DataChannelObserverHub) this.first, (DataChannel.Buffer) this.second);
                return;
            case 1:
                WebRtcManager.writeToStorage((UcoreStorage) this.first, (String) this.second);
                return;
            default:
                WebRtcManager.applyKeyValue((String) this.first, (String) this.second);
                return;
        }
    }
}
