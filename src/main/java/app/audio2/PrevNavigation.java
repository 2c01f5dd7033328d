/*
 * Value holder for the "previous" control, reduced to one enabled flag that drives equality, hash
 * code and its text form.
 */
package app.audio2;

public final class PrevNavigation implements AudioControl {
    public final boolean enabled;

    public PrevNavigation(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        // The identity case leaves the empty branch and reaches the final return true.
        if(this == other) {
        } else {
            // Null or any other type gives false; otherwise the enabled flags decide.
            return !(other instanceof PrevNavigation) ? false : this.enabled == ((PrevNavigation)other).enabled ? true : false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Prev(enabled=").append(this.enabled).append(')').toString();
    }
}
