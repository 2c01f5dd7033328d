/*
 * An Identity that carries one boolean, is compared by that value, and always reports itself as
 * single.
 */
package app.network;

import app.identity.Identity;

public final class IsStandalone implements Identity {
    public final boolean value;

    public IsStandalone(boolean z) {
        this.value = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IsStandalone)) {
            return false;
        }
        return this.value == ((IsStandalone) obj).value;
    }

    @Override
    public final int hashCode() {
        // The hash is 1 for true and 0 for false, so equal values hash alike.
        boolean z = this.value;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public final boolean isSingle() {
        return true;
    }

    @Override
    public final String toString() {
        return "UbiquitiIsStandalone(value=" + this.value + ")";
    }
}
