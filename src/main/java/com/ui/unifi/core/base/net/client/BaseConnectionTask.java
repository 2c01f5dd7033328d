/*
 * Wraps one of two static lookups as a Callable, so the lookup can run later on whichever executor
 * receives it. The kind code given at construction picks the lookup.
 */
package com.ui.unifi.core.base.net.client;

import com.ui.unifi.core.base.net.client.http.models.SystemInfo;

import java.util.concurrent.Callable;

public final class BaseConnectionTask implements Callable {
    public final int kind;
    public final Object target;

    public BaseConnectionTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final Object call() {
        switch (this.kind) {
            case 0:
                return BaseConnection$getAnonymousDeviceId$1.extractAnonymousDeviceId((SystemInfo) this.target);
            // Any kind but 0 lands here, so a target that is not a BaseConnection throws
            // ClassCastException.
            default:
                return BaseConnection.getCachedSystemInfo((BaseConnection) this.target);
        }
    }
}
