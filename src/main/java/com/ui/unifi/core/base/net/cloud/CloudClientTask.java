/*
 * A Callable that defers one of two CloudClient fetches. Kind 0 gets an access token, and every
 * other kind fetches the cloud device list, so the constructor's int alone decides which request
 * runs.
 */
package com.ui.unifi.core.base.net.cloud;

import java.util.concurrent.Callable;

public final class CloudClientTask implements Callable {
    public final int kind;
    public final CloudClient client;

    public CloudClientTask(CloudClient cloudClient, int i) {
        this.kind = i;
        this.client = cloudClient;
    }

    public final Object call() {
        switch (this.kind) {
            case 0:
                return CloudClient.fetchAccessToken(this.client);
            default:
                return CloudClient.fetchCloudDevices(this.client);
        }
    }
}
