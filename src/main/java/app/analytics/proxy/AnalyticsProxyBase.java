/*
 * Abstract base with no members; every subclass must implement all of MeasurementService.
 */
package app.analytics.proxy;

import measurement.MeasurementService;

public abstract class AnalyticsProxyBase implements MeasurementService {
}
