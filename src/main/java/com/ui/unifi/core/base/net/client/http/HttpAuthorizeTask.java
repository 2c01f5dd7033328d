/*
 * Runs one of five authorization checks on a held HttpConnection through the a_2 run method, so
 * the check can be deferred and chained. The kind code fixed at construction selects the check.
 * run declares UnauthorisedException, which lets a failing check surface to whoever invokes it.
 */
package com.ui.unifi.core.base.net.client.http;

import com.ui.unifi.core.http.exceptions.UnauthorisedException;

import o7.a_2;

public final class HttpAuthorizeTask implements a_2 {
    public final int kind;
    public final HttpConnection connection;

    public HttpAuthorizeTask(HttpConnection httpConnection, int i) {
        this.kind = i;
        this.connection = httpConnection;
    }

    public final void run() throws UnauthorisedException {
        switch (this.kind) {
            case 0:
                HttpConnection$authorize$3.checkTokenValid(this.connection);
                return;
            case 1:
                HttpConnection$authorize$3.checkSessionValid(this.connection);
                return;
            case 2:
                HttpConnection$authorize$3.checkCredentialsValid(this.connection);
                return;
            case 3:
                HttpConnection$authorize$5.checkAuthorized(this.connection);
                return;
            // Kinds 0 to 3 map to specific checks. Kind 4 or any other value, negatives included,
            // falls through to the logged-in check.
            default:
                HttpConnection.checkLoggedIn(this.connection);
                return;
        }
    }
}
