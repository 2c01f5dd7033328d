/*
 * A Callable that fetches one of three items from a held HttpConnection, chosen by kind: 0 the
 * auth token, 1 the CSRF token, anything else the system info.
 */
package com.ui.unifi.core.base.net.client.http;

import java.util.concurrent.Callable;

public final class HttpConnectionTask implements Callable {
    public final int kind;
    public final HttpConnection connection;

    public HttpConnectionTask(HttpConnection httpConnection, int i) {
        this.kind = i;
        this.connection = httpConnection;
    }

    public final Object call() {
        switch (this.kind) {
            case 0:
                return HttpConnection.fetchAuthToken(this.connection);
            case 1:
                return HttpConnection.fetchCsrfToken(this.connection);
            // Any kind besides 0 or 1, including negative values, defaults to fetching system
            // info.
            default:
                return HttpConnection.fetchSystemInfo(this.connection);
        }
    }
}
