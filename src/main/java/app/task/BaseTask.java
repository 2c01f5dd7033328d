/*
 * Declares the start, pause and stop callbacks each concrete task must supply.
 */
package app.task;


public abstract class BaseTask {
    public abstract void onStart();

    public abstract void onPause();

    public abstract void onStop();
}
