/*
 * A ButtonSurface built from the given PinPreferences, with no behaviour of its own.
 */
package app.scheduler;

public final class PoolWorker extends ButtonSurface {
  public PoolWorker(PinPreferences pinPreferences) {
    super(pinPreferences);
  }
}
