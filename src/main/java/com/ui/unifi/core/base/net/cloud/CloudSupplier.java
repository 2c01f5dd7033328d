/*
 * A supplier, through o7.g's get, that provides a service object. Kind 0 treats the target as a
 * CloudClient and returns its cloud service; any other kind treats it as an SsoClientImpl. A
 * mismatched target throws ClassCastException.
 */
package com.ui.unifi.core.base.net.cloud;

import com.ui.unifi.core.sso.SsoClientImpl;

import o7.g;

public final class CloudSupplier implements g {
    public final int kind;
    public final Object target;

    public CloudSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final Object get() {
        switch (this.kind) {
            case 0:
                return CloudClient.provideCloudService((CloudClient) this.target);
            default:
                return SsoClientImpl.provideSsoService((SsoClientImpl) this.target);
        }
    }
}
