/*
 * A value with no fields: every DeviceMissing equals every other one, and hashCode and toString
 * return fixed results consistent with that.
 */
package app.devices3;

public final class DeviceMissing {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceMissing)) {
            return false;
        }
        ((DeviceMissing) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash, which agrees with all instances being equal.
        return -1724930655;
    }

    @Override
    public final String toString() {
        return "DeviceMissing(currentSpace=Example App)";
    }
}
