/*
 * A c_2 cancellation hook whose shared target is cast by kind. Kind 0 cancels pending requests on
 * a WebRtcApiRequester, and any other kind cancels the connect on a WebRtcConnection.
 */
package com.ui.unifi.core.base.net.webrtc;

import o7.c_2;

public final class WebRtcCancelTask implements c_2 {
    public final int kind;
    public final Object target;

    public WebRtcCancelTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void cancel() {
        switch (this.kind) {
            case 0:
                WebRtcApiRequester.cancelPending((WebRtcApiRequester) this.target);
                return;
            default:
                WebRtcConnection.cancelConnect((WebRtcConnection) this.target);
                return;
        }
    }
}
