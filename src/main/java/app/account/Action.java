/*
 * Holds a single success flag as a response value, compared by that flag. The two-argument
 * constructor is the deserialization path. Its bit mask tells which fields arrived, and a missing
 * success field is reported against ActionSerializer's descriptor rather than given a default.
 */
package app.account;

import app.serialization.PluginExceptionsKt;

public final class Action extends ApiResponse2 {
    public static final ActionCompanion Companion = new ActionCompanion();
    public final boolean success;

    public Action() {
        this.success = true;
    }

    public Action(int i, boolean z) {
        super();
        // Bit 0 of the mask marks success as present, so a mask of 0 or 2 takes the missing-field
        // branch.
        if ((i & 1) != 0) {
            this.success = z;
        } else {
            // The throw after this call ends the branch, so success is never left unset.
            PluginExceptionsKt.throwMissingFieldException(i, 1, ActionSerializer.descriptor);
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Action)) {
            return false;
        }
        return this.success == ((Action) obj).success;
    }

    @Override
    public final int hashCode() {
        boolean z = this.success;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override
    public final String toString() {
        return androidx.collection.a_2.u(new StringBuilder("Action(success="), this.success, ')');
    }
}
