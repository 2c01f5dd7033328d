/*
 * Value holder for the "next" playback control whose only state is an enabled flag; equality,
 * hashing and text all derive from that flag.
 */
package app.audio2;

public final class NextNavigation implements AudioControl {
    public final boolean enabled;

    public NextNavigation(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NextNavigation)) {
            return false;
        }

        // Equal exactly when both flags match, e.g. two instances built with true.
        return this.enabled == ((NextNavigation)other).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        // Produces text such as Next(enabled=false).
        return new StringBuilder("Next(enabled=").append(this.enabled).append(')').toString();
    }
}
