package app.task;

import app.media.AudioStream;

/**
 * Subclasses must implement all three hooks; this class adds no behaviour of its own.
 */
public abstract class BaseTask extends AudioStream {
    public abstract void onStart();

    public abstract void onPause();

    public abstract void onStop();
}
