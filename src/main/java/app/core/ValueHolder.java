package app.core;

/** Holds an `AppContextHolder` value. */
public final class ValueHolder {
    /**
     * The field is final, so the holder never points elsewhere after construction.
     */
    public final AppContextHolder value;

    public ValueHolder(AppContextHolder value) {
        this.value = value;
    }
}
