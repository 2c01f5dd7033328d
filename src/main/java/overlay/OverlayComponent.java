package overlay;

/**
 * Marks the activity component that injects AlarmOverlayActivity; the injection itself is in
 * ContextAvailableListener's alarm overlay branch.
 */
public interface OverlayComponent {}
