/*
 * Immutable value holding four slider track colors as packed longs; equality, hashing and text
 * each compare or print every color through Color's helpers.
 */
package app.ui.compose;

import app.palette.Color;

public final class SliderColors2 {
    public final long activeTrackColor;
    public final long disabledActiveTrackColor;
    public final long disabledInactiveTrackColor;
    public final long inactiveTrackColor;

    /**
     * Argument order is active, inactive, disabledActive, disabledInactive, which differs from the
     * field declaration order; swapped arguments at a call site silently swap colors.
     */
    public SliderColors2(long activeTrackColor, long inactiveTrackColor, long disabledActiveTrackColor, long disabledInactiveTrackColor) {
        this.activeTrackColor = activeTrackColor;
        this.inactiveTrackColor = inactiveTrackColor;
        this.disabledActiveTrackColor = disabledActiveTrackColor;
        this.disabledInactiveTrackColor = disabledInactiveTrackColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SliderColors2)) {
            return false;
        }
        SliderColors2 colors = (SliderColors2) other;

        // Colors are compared in constructor order with Color.equals_impl0, stopping at the first
        // mismatch; other types and null give false.
        return Color.equals_impl0(this.activeTrackColor, colors.activeTrackColor) &&
                Color.equals_impl0(this.inactiveTrackColor, colors.inactiveTrackColor) &&
                Color.equals_impl0(this.disabledActiveTrackColor, colors.disabledActiveTrackColor) &&
                Color.equals_impl0(this.disabledInactiveTrackColor, colors.disabledInactiveTrackColor);
    }

    @Override
    public final int hashCode() {
        // Combines the four color hashes in constructor order with multiplier 31; if each hash
        // were 1, the result is ((1*31+1)*31+1)*31+1 = 30784, and equal objects always hash alike
        // because the same fields are used.
        int v0 = Color.hashCode_impl(this.activeTrackColor) * 31;

        return Color.hashCode_impl(this.disabledInactiveTrackColor) + (Color.hashCode_impl(this.disabledActiveTrackColor) + (Color.hashCode_impl(this.inactiveTrackColor) + v0) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Colors(activeTrackColor=");
        builder.append(Color.toString_impl(this.activeTrackColor)).append(", inactiveTrackColor=");
        builder.append(Color.toString_impl(this.inactiveTrackColor)).append(", disabledActiveTrackColor=");
        builder.append(Color.toString_impl(this.disabledActiveTrackColor)).append(", disabledInactiveTrackColor=");

        // Output reads Colors(activeTrackColor=..., inactiveTrackColor=...,
        // disabledActiveTrackColor=..., disabledInactiveTrackColor=...) with each value formatted
        // by Color.toString_impl.
        return builder.append(Color.toString_impl(this.disabledInactiveTrackColor)).append(')').toString();
    }
}
