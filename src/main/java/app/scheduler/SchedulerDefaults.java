/*
 * Base for io.reactivex Scheduler subclasses that exposes DEFAULT_PRIORITY, set to 0 once.
 */
package app.scheduler;

public abstract class SchedulerDefaults extends io.reactivex.rxjava3.core.Scheduler {
    public static final int DEFAULT_PRIORITY;

    static {
        DEFAULT_PRIORITY = 0;
    }
}
