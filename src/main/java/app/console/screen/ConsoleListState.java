/*
 * Immutable value holding five layout sizes in dp for a console list row. equals, hashCode and
 * toString all use all five fields, so two instances with the same values compare equal and hash
 * alike.
 */
package app.console.screen;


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
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // Float.hashCode, so objects that are equal always have equal hashes.
        if (Float.compare(this.consoleItemHeight, state.consoleItemHeight) != 0) {
            return false;
        }

        if (Float.compare(this.consoleItemHorizontalPadding, state.consoleItemHorizontalPadding) != 0) {
            return false;
        }

        if (Float.compare(this.consoleIconBoxWidth, state.consoleIconBoxWidth) != 0) {
            return false;
        }

        if (Float.compare(this.consoleIconSize, state.consoleIconSize) != 0) {
            return false;
        }

        if (Float.compare(this.dividerStartIndent, state.dividerStartIndent) != 0) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Polynomial hash with multiplier 31 over the fields in declaration order; int overflow
        // wraps. For example, if every field is 0f, each Float.hashCode is 0 and the result is 0.
        int hash = Float.hashCode(this.consoleItemHeight) * 31;
        hash = (hash + Float.hashCode(this.consoleItemHorizontalPadding)) * 31;
        hash = (hash + Float.hashCode(this.consoleIconBoxWidth)) * 31;
        hash = (hash + Float.hashCode(this.consoleIconSize)) * 31;
        return Float.hashCode(this.dividerStartIndent) + hash;
    }

    @Override
    public final String toString() {
        // Each value is printed with a .dp suffix; for example, a height of 48f appears as
        // consoleItemHeight=48.0.dp.
        StringBuilder builder = new StringBuilder("ConsoleListState(consoleItemHeight=");
        builder.append(consoleItemHeight).append(".dp").append(", consoleItemHorizontalPadding=");
        builder.append(consoleItemHorizontalPadding).append(".dp").append(", consoleIconBoxWidth=");
        builder.append(consoleIconBoxWidth).append(".dp").append(", consoleIconSize=");
        builder.append(consoleIconSize).append(".dp").append(", dividerStartIndent=");
        builder.append(this.dividerStartIndent).append(".dp");
        builder.append(')');
        return builder.toString();
    }

    /**
     * Values are not checked: negative or NaN sizes are stored as given.
     */
    public ConsoleListState(float consoleItemHeight, float consoleItemHorizontalPadding, float consoleIconBoxWidth, float consoleIconSize, float dividerStartIndent) {
        this.consoleItemHeight = consoleItemHeight;
        this.consoleItemHorizontalPadding = consoleItemHorizontalPadding;
        this.consoleIconBoxWidth = consoleIconBoxWidth;
        this.consoleIconSize = consoleIconSize;
        this.dividerStartIndent = dividerStartIndent;
    }
}
