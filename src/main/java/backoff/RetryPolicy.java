/*
 * Counts failed responses and holds back requests until a computed time has passed.
 * handleStatusCode updates the count and the next-attempt time, and isRequestAllowed reads them.
 * Both lock the instance. The constructor only fetches or creates the shared settings object.
 */
package backoff;

import f0.m_2;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import v2.h_2;

public final class RetryPolicy {
    public static final long FALLBACK_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(30);
    public final h_2 settings;

    public int failureCount;
    public long nextAttemptTime;

    public RetryPolicy() {
        if (m_2.b == null) {
            // Reading the static field initializes h_2 before the shared m_2 is created.
            Pattern pattern = h_2.c;
            m_2.b = new m_2(13);
        }
        m_2 clock = m_2.b;
        if (h_2.d == null) {
            h_2.d = new h_2(clock);
        }
        this.settings = h_2.d;
    }

    public synchronized boolean isRequestAllowed() {
        return failureCount == 0 || System.currentTimeMillis() > nextAttemptTime;
    }

    public void handleStatusCode(int statusCode) {
        synchronized (this) {
            // Codes 200 to 299, 401 and 404 reset the count. Every other code counts as a failure.
            if ((statusCode < 200 || statusCode >= 300) && statusCode != 401 && statusCode != 404) {
                failureCount++;
                long nextDelay;
                synchronized (this) {
                    if (statusCode == 429 || (statusCode >= 500 && statusCode < 600)) {
                        // For 429 or 5xx the delay is 2 to the power of the failure count, plus 0
                        // to 999 random milliseconds, capped at 30 minutes. A third failure gives
                        // 8 to 1007 ms. Other failures wait 24 hours.
                        double randomBackoff = Math.pow(2, failureCount) + (long) (Math.random() * 1000);
                        nextDelay = (long) Math.min(randomBackoff, MAX_DELAY_MILLIS);
                    } else {
                        nextDelay = FALLBACK_DELAY_MILLIS;
                    }
                }
                nextAttemptTime = System.currentTimeMillis() + nextDelay;
            } else {
                synchronized (this) {
                    failureCount = 0;
                }
            }
        }
    }
}
