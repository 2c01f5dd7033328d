/*
 * Immutable set of sixteen slider colors. It covers the track and the ticks in active and inactive
 * pairs for the normal, dragged and disabled states, plus the thumb and its border in normal and
 * disabled form. Each color is held as a raw long and is compared, hashed and printed only through
 * Color's static helpers. equals, hashCode and toString walk the fields in the same order, so a
 * new field must be added to the constructor and to all three.
 */
package app.equalizer.ui;

import app.palette.Color;

public final class SliderColors2 {
    /**
     * The six track colors come first, as active and inactive pairs for the normal, dragged and
     * disabled states in that order.
     */
    public final long activeTrackColor;
    public final long inactiveTrackColor;
    public final long draggedActiveTrackColor;
    public final long draggedInactiveTrackColor;
    public final long disabledActiveTrackColor;
    public final long disabledInactiveTrackColor;
    /**
     * Tick colors repeat the same pairing as the track fields: normal, dragged, then disabled.
     */
    public final long activeTickColor;
    public final long inactiveTickColor;
    public final long draggedActiveTickColor;
    public final long draggedInactiveTickColor;
    public final long disabledActiveTickColor;
    public final long disabledInactiveTickColor;
    /**
     * Thumb fill and border, each followed later by its disabled counterpart.
     */
    public final long thumbColor;
    public final long thumbBorderColor;
    public final long disabledThumbColor;
    public final long disabledThumbBorderColor;

    /**
     * All sixteen parameters are longs taken by position, so swapping two arguments compiles
     * without complaint and mixes up colors. Call sites must follow the field order exactly.
     */
    public SliderColors2(
            long activeTrackColor,
            long inactiveTrackColor,
            long draggedActiveTrackColor,
            long draggedInactiveTrackColor,
            long disabledActiveTrackColor,
            long disabledInactiveTrackColor,
            long activeTickColor,
            long inactiveTickColor,
            long draggedActiveTickColor,
            long draggedInactiveTickColor,
            long disabledActiveTickColor,
            long disabledInactiveTickColor,
            long thumbColor,
            long thumbBorderColor,
            long disabledThumbColor,
            long disabledThumbBorderColor
    ) {
        this.activeTrackColor = activeTrackColor;
        this.inactiveTrackColor = inactiveTrackColor;
        this.draggedActiveTrackColor = draggedActiveTrackColor;
        this.draggedInactiveTrackColor = draggedInactiveTrackColor;
        this.disabledActiveTrackColor = disabledActiveTrackColor;
        this.disabledInactiveTrackColor = disabledInactiveTrackColor;
        this.activeTickColor = activeTickColor;
        this.inactiveTickColor = inactiveTickColor;
        this.draggedActiveTickColor = draggedActiveTickColor;
        this.draggedInactiveTickColor = draggedInactiveTickColor;
        this.disabledActiveTickColor = disabledActiveTickColor;
        this.disabledInactiveTickColor = disabledInactiveTickColor;
        this.thumbColor = thumbColor;
        this.thumbBorderColor = thumbBorderColor;
        this.disabledThumbColor = disabledThumbColor;
        this.disabledThumbBorderColor = disabledThumbBorderColor;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once and a different type returns false. Otherwise
        // the fields are compared one by one, stopping at the first mismatch.
        if(this == other) {
            return true;
        } else if(!(other instanceof SliderColors2)) {
            return false;
        } else if(!Color.equals_impl0(this.activeTrackColor, ((SliderColors2)other).activeTrackColor)) {
            return false;
        } else if(!Color.equals_impl0(this.inactiveTrackColor, ((SliderColors2)other).inactiveTrackColor)) {
            return false;
        } else if(!Color.equals_impl0(this.draggedActiveTrackColor, ((SliderColors2)other).draggedActiveTrackColor)) {
            return false;
        } else if(!Color.equals_impl0(this.draggedInactiveTrackColor, ((SliderColors2)other).draggedInactiveTrackColor)) {
            return false;
        } else if(!Color.equals_impl0(this.disabledActiveTrackColor, ((SliderColors2)other).disabledActiveTrackColor)) {
            return false;
        } else if(!Color.equals_impl0(this.disabledInactiveTrackColor, ((SliderColors2)other).disabledInactiveTrackColor)) {
            return false;
        } else if(!Color.equals_impl0(this.activeTickColor, ((SliderColors2)other).activeTickColor)) {
            return false;
        } else if(!Color.equals_impl0(this.inactiveTickColor, ((SliderColors2)other).inactiveTickColor)) {
            return false;
        } else if(!Color.equals_impl0(this.draggedActiveTickColor, ((SliderColors2)other).draggedActiveTickColor)) {
            return false;
        } else if(!Color.equals_impl0(this.draggedInactiveTickColor, ((SliderColors2)other).draggedInactiveTickColor)) {
            return false;
        } else if(!Color.equals_impl0(this.disabledActiveTickColor, ((SliderColors2)other).disabledActiveTickColor)) {
            return false;
        } else if(!Color.equals_impl0(this.disabledInactiveTickColor, ((SliderColors2)other).disabledInactiveTickColor)) {
            return false;
        } else if(!Color.equals_impl0(this.thumbColor, ((SliderColors2)other).thumbColor)) {
            return false;
        } else if(!Color.equals_impl0(this.thumbBorderColor, ((SliderColors2)other).thumbBorderColor)) {
            return false;
        } else if(!Color.equals_impl0(this.disabledThumbColor, ((SliderColors2)other).disabledThumbColor)) {
            return false;
        } else if(!Color.equals_impl0(this.disabledThumbBorderColor, ((SliderColors2)other).disabledThumbBorderColor)) {
            return false;
        } else {
            // Reached only when all sixteen pairs matched.
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash and multiplies by 31, so the result is hash1 times
        // 31 to the 15th, plus hash2 times 31 to the 14th, and so on down to hash16. Example: if
        // every hash were 0 except thumbColor's, which is 1, the result would be 31 cubed, 29791.
        // Int overflow wraps silently, as is usual for hash codes.
        int result = Color.hashCode_impl(this.activeTrackColor) * 31;
        result = (result + Color.hashCode_impl(this.inactiveTrackColor)) * 31;
        result = (result + Color.hashCode_impl(this.draggedActiveTrackColor)) * 31;
        result = (result + Color.hashCode_impl(this.draggedInactiveTrackColor)) * 31;
        result = (result + Color.hashCode_impl(this.disabledActiveTrackColor)) * 31;
        result = (result + Color.hashCode_impl(this.disabledInactiveTrackColor)) * 31;
        result = (result + Color.hashCode_impl(this.activeTickColor)) * 31;
        result = (result + Color.hashCode_impl(this.inactiveTickColor)) * 31;
        result = (result + Color.hashCode_impl(this.draggedActiveTickColor)) * 31;
        result = (result + Color.hashCode_impl(this.draggedInactiveTickColor)) * 31;
        result = (result + Color.hashCode_impl(this.disabledActiveTickColor)) * 31;
        result = (result + Color.hashCode_impl(this.disabledInactiveTickColor)) * 31;
        result = (result + Color.hashCode_impl(this.thumbColor)) * 31;
        result = (result + Color.hashCode_impl(this.thumbBorderColor)) * 31;
        result = (result + Color.hashCode_impl(this.disabledThumbColor)) * 31;
        // The last field is added without a final multiply, which ends the chain.
        return Color.hashCode_impl(this.disabledThumbBorderColor) + result;
    }

    @Override
    public String toString() {
        // The text starts with "Colors(" rather than the class name. Each append writes one
        // field's value and then the label of the next field, so labels and values stay
        // interleaved in field order.
        StringBuilder builder = new StringBuilder("Colors(activeTrackColor=");
        builder.append(Color.toString_impl(this.activeTrackColor)).append(", inactiveTrackColor=");
        builder.append(Color.toString_impl(this.inactiveTrackColor)).append(", draggedActiveTrackColor=");
        builder.append(Color.toString_impl(this.draggedActiveTrackColor)).append(", draggedInactiveTrackColor=");
        builder.append(Color.toString_impl(this.draggedInactiveTrackColor)).append(", disabledActiveTrackColor=");
        builder.append(Color.toString_impl(this.disabledActiveTrackColor)).append(", disabledInactiveTrackColor=");
        builder.append(Color.toString_impl(this.disabledInactiveTrackColor)).append(", activeTickColor=");
        builder.append(Color.toString_impl(this.activeTickColor)).append(", inactiveTickColor=");
        builder.append(Color.toString_impl(this.inactiveTickColor)).append(", draggedActiveTickColor=");
        builder.append(Color.toString_impl(this.draggedActiveTickColor)).append(", draggedInactiveTickColor=");
        builder.append(Color.toString_impl(this.draggedInactiveTickColor)).append(", disabledActiveTickColor=");
        builder.append(Color.toString_impl(this.disabledActiveTickColor)).append(", disabledInactiveTickColor=");
        builder.append(Color.toString_impl(this.disabledInactiveTickColor)).append(", thumbColor=");
        builder.append(Color.toString_impl(this.thumbColor)).append(", thumbBorderColor=");
        builder.append(Color.toString_impl(this.thumbBorderColor)).append(", disabledThumbColor=");
        builder.append(Color.toString_impl(this.disabledThumbColor)).append(", disabledThumbBorderColor=");
        // Closes with the last value and a parenthesis.
        return builder.append(Color.toString_impl(this.disabledThumbBorderColor)).append(')').toString();
    }

}
