package app.scheduler;

public abstract class SchedulerDefaults extends k7.y_2 {
    public static final int DEFAULT_PRIORITY;

    static {
        // Set once at class load and fixed afterwards.
        DEFAULT_PRIORITY = 0;
    }
}
