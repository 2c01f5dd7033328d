/*
 * Wraps a MeasurementService and forwards every call to it unchanged, returning whatever the
 * wrapped service returns. The class keeps no state beyond that reference, so results, threading
 * and failures all come from the delegate. Any exception the delegate throws reaches the caller
 * untouched.
 */
package app.analytics.proxy;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import measurement.MeasurementService;

public final class AnalyticsDelegate extends AnalyticsProxyBase {
    /**
     * Set once in the constructor and read by every forwarding method.
     */
    public final MeasurementService delegate;

    public AnalyticsDelegate(MeasurementService delegate) {
        // No null check is made, so a null delegate fails only when a method is first called, with
        // a NullPointerException.
        this.delegate = delegate;
    }

    @Override // measurement.MeasurementService
    public final void logEvent(String origin, String name, Bundle params) {
        this.delegate.logEvent(origin, name, params);
    }

    @Override // measurement.MeasurementService
    public final void beginExposure(String unitId) {
        this.delegate.beginExposure(unitId);
    }

    @Override // measurement.MeasurementService
    public final void clearProperty(String origin, String name, Bundle params) {
        this.delegate.clearProperty(origin, name, params);
    }

    @Override // measurement.MeasurementService
    public final void endExposure(String unitId) {
        this.delegate.endExposure(unitId);
    }

    @Override // measurement.MeasurementService
    public final Map getProperties(String origin, String prefix, boolean includeInternal) {
        // This Map and the List from getPropertyList are returned as received; this class makes no
        // copy.
        return this.delegate.getProperties(origin, prefix, includeInternal);
    }

    @Override // measurement.MeasurementService
    public final void setProperty(Bundle params) {
        this.delegate.setProperty(params);
    }

    @Override // measurement.MeasurementService
    public final List getPropertyList(String origin, String prefix) {
        return this.delegate.getPropertyList(origin, prefix);
    }

    @Override // measurement.MeasurementService
    public final long nextEventId() {
        // Each call reaches the delegate, so the sequence of ids comes entirely from it.
        return this.delegate.nextEventId();
    }

    @Override // measurement.MeasurementService
    public final int getMaxProperties(String origin) {
        return this.delegate.getMaxProperties(origin);
    }

    @Override // measurement.MeasurementService
    public final String getScreenName() {
        return this.delegate.getScreenName();
    }

    @Override // measurement.MeasurementService
    public final String getScreenClass() {
        return this.delegate.getScreenClass();
    }

    @Override // measurement.MeasurementService
    public final String getInstanceId() {
        return this.delegate.getInstanceId();
    }

    @Override // measurement.MeasurementService
    public final String getAppId() {
        return this.delegate.getAppId();
    }
}
