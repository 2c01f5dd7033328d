package app.console.screen;

import androidx.collection.a_2;
import androidx.compose.ui.unit.Dp;

/**
 * Five layout sizes for the console list, held as raw float dp values. Equality and hashing cover
 * all five.
 */
public final class ConsoleListState {
    public final float consoleItemHeight;
    public final float consoleItemHorizontalPadding;
    public final float consoleIconBoxWidth;
    public final float consoleIconSize;
    public final float dividerStartIndent;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ConsoleListState)) {
            return false;
        }

        ConsoleListState state = (ConsoleListState) other;
        // Fields are compared with Dp equality in declaration order, and the first mismatch
        // returns false.
        if (!Dp.equals_impl0(this.consoleItemHeight, state.consoleItemHeight)) {
            return false;
        }

        if (!Dp.equals_impl0(this.consoleItemHorizontalPadding, state.consoleItemHorizontalPadding)) {
            return false;
        }

        if (!Dp.equals_impl0(this.consoleIconBoxWidth, state.consoleIconBoxWidth)) {
            return false;
        }

        if (!Dp.equals_impl0(this.consoleIconSize, state.consoleIconSize)) {
            return false;
        }

        if (!Dp.equals_impl0(this.dividerStartIndent, state.dividerStartIndent)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash chain starts with consoleItemHeight times 31. dividerStartIndent is added last
        // without a further multiply.
        int hash = Dp.hashCode_impl(this.consoleItemHeight) * 31;
        hash = a_2.C(this.consoleItemHorizontalPadding, hash, 31);
        hash = a_2.C(this.consoleIconBoxWidth, hash, 31);
        hash = a_2.C(this.consoleIconSize, hash, 31);
        return Dp.hashCode_impl(this.dividerStartIndent) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ConsoleListState(consoleItemHeight=");
        // Each call pairs the next label with the field before it. dividerStartIndent has no
        // following label, so it is appended directly below.
        a_2.z(builder, ", consoleItemHorizontalPadding=", consoleItemHeight);
        a_2.z(builder, ", consoleIconBoxWidth=", consoleItemHorizontalPadding);
        a_2.z(builder, ", consoleIconSize=", consoleIconBoxWidth);
        a_2.z(builder, ", dividerStartIndent=", consoleIconSize);
        builder.append(Dp.toString_impl(this.dividerStartIndent));
        builder.append(')');
        return builder.toString();
    }

    /**
     * Arguments are taken in the same order as the fields are declared.
     */
    public ConsoleListState(float consoleItemHeight, float consoleItemHorizontalPadding, float consoleIconBoxWidth, float consoleIconSize, float dividerStartIndent) {
        this.consoleItemHeight = consoleItemHeight;
        this.consoleItemHorizontalPadding = consoleItemHorizontalPadding;
        this.consoleIconBoxWidth = consoleIconBoxWidth;
        this.consoleIconSize = consoleIconSize;
        this.dividerStartIndent = dividerStartIndent;
    }
}
