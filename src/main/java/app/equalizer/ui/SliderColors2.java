package app.equalizer.ui;

import androidx.collection.HashCombiner;
import androidx.compose.foundation.layout.ToStringBuilder;
import androidx.compose.ui.graphics.Color;

/**
 * Sixteen slider colors, each a Compose Color packed into a long: track and tick colors for the
 * active, dragged and disabled states, plus thumb and thumb border colors.
 */
public final class SliderColors2 {
    public final long activeTrackColor;
    public final long inactiveTrackColor;
    public final long draggedActiveTrackColor;
    public final long draggedInactiveTrackColor;
    public final long disabledActiveTrackColor;
    public final long disabledInactiveTrackColor;
    public final long activeTickColor;
    public final long inactiveTickColor;
    public final long draggedActiveTickColor;
    public final long draggedInactiveTickColor;
    public final long disabledActiveTickColor;
    public final long disabledInactiveTickColor;
    public final long thumbColor;
    public final long thumbBorderColor;
    public final long disabledThumbColor;
    public final long disabledThumbBorderColor;

    /**
     * Arguments go in field order. All of them are longs, so swapping two still compiles and
     * silently mixes up the colors.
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
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = Color.hashCode_impl(this.activeTrackColor) * 31;
        result = ToStringBuilder.addColorHash(this.inactiveTrackColor, result, 31);
        result = ToStringBuilder.addColorHash(this.draggedActiveTrackColor, result, 31);
        result = ToStringBuilder.addColorHash(this.draggedInactiveTrackColor, result, 31);
        result = ToStringBuilder.addColorHash(this.disabledActiveTrackColor, result, 31);
        result = ToStringBuilder.addColorHash(this.disabledInactiveTrackColor, result, 31);
        result = ToStringBuilder.addColorHash(this.activeTickColor, result, 31);
        result = ToStringBuilder.addColorHash(this.inactiveTickColor, result, 31);
        result = ToStringBuilder.addColorHash(this.draggedActiveTickColor, result, 31);
        result = ToStringBuilder.addColorHash(this.draggedInactiveTickColor, result, 31);
        result = ToStringBuilder.addColorHash(this.disabledActiveTickColor, result, 31);
        result = ToStringBuilder.addColorHash(this.disabledInactiveTickColor, result, 31);
        result = ToStringBuilder.addColorHash(this.thumbColor, result, 31);
        result = ToStringBuilder.addColorHash(this.thumbBorderColor, result, 31);
        result = ToStringBuilder.addColorHash(this.disabledThumbColor, result, 31);
        return Color.hashCode_impl(this.disabledThumbBorderColor) + result;
    }

    @Override
    public String toString() {
        // Output starts with "Colors(" rather than the class name.
        StringBuilder builder = new StringBuilder("Colors(activeTrackColor=");
        // Each call gets one field plus the label of the field after it, so labels run one ahead
        // of values. The last field is appended with the closing parenthesis.
        HashCombiner.appendColor(this.activeTrackColor, ", inactiveTrackColor=", builder);
        HashCombiner.appendColor(this.inactiveTrackColor, ", draggedActiveTrackColor=", builder);
        HashCombiner.appendColor(this.draggedActiveTrackColor, ", draggedInactiveTrackColor=", builder);
        HashCombiner.appendColor(this.draggedInactiveTrackColor, ", disabledActiveTrackColor=", builder);
        HashCombiner.appendColor(this.disabledActiveTrackColor, ", disabledInactiveTrackColor=", builder);
        HashCombiner.appendColor(this.disabledInactiveTrackColor, ", activeTickColor=", builder);
        HashCombiner.appendColor(this.activeTickColor, ", inactiveTickColor=", builder);
        HashCombiner.appendColor(this.inactiveTickColor, ", draggedActiveTickColor=", builder);
        HashCombiner.appendColor(this.draggedActiveTickColor, ", draggedInactiveTickColor=", builder);
        HashCombiner.appendColor(this.draggedInactiveTickColor, ", disabledActiveTickColor=", builder);
        HashCombiner.appendColor(this.disabledActiveTickColor, ", disabledInactiveTickColor=", builder);
        HashCombiner.appendColor(this.disabledInactiveTickColor, ", thumbColor=", builder);
        HashCombiner.appendColor(this.thumbColor, ", thumbBorderColor=", builder);
        HashCombiner.appendColor(this.thumbBorderColor, ", disabledThumbColor=", builder);
        HashCombiner.appendColor(this.disabledThumbColor, ", disabledThumbBorderColor=", builder);
        return ToStringBuilder.finishWithColor(this.disabledThumbBorderColor, builder, ')');
    }

}
