/*
 * Holds the application Context and two Clocks, uptime and wall, which BackendRegistry passes to
 * each backend it creates.
 */
package transport;

import time.Clock;

import android.content.Context;

/**
 * Dependencies used when creating a backend.
 */
public final class CreationContext {
  public final Clock wallClock;
  public final Clock uptimeClock;
  public final Context applicationContext;

  public CreationContext(Context context, Clock clock, Clock clock2) {
    super();
    this.applicationContext = context;
    this.uptimeClock = clock;
    this.wallClock = clock2;
  }
}
