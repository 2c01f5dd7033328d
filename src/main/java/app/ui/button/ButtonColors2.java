/*
 * Immutable holder for a button's enabled and disabled background and content colors, each a
 * Compose color packed into a long. The icon tint has no constructor parameter and always mirrors
 * the content color. equals and hashCode cover the same five fields, so instances built from
 * identical arguments are equal and hash alike.
 */
package app.ui.button;

import java.util.Objects;
import androidx.compose.ui.graphics.Color;

public final class ButtonColors2 {
    public final long backgroundColor;
    public final long contentColor;
    public final long disabledBackgroundColor;
    public final long disabledContentColor;
    public final long iconTint;

    public ButtonColors2(long backgroundColor, long contentColor, long disabledBackgroundColor, long disabledContentColor) {
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        // This copy is the only place iconTint is set.
        this.iconTint = contentColor;
        this.disabledBackgroundColor = disabledBackgroundColor;
        this.disabledContentColor = disabledContentColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButtonColors2)) {
            return false;
        }
        ButtonColors2 buttonColors2 = (ButtonColors2) obj;
        return this.backgroundColor == buttonColors2.backgroundColor && this.contentColor == buttonColors2.contentColor && this.iconTint == buttonColors2.iconTint && this.disabledBackgroundColor == buttonColors2.disabledBackgroundColor && this.disabledContentColor == buttonColors2.disabledContentColor;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the five longs into an array on each call.
        return Objects.hash(this.backgroundColor, this.contentColor, this.iconTint, this.disabledBackgroundColor, this.disabledContentColor);
    }

    @Override
    public final String toString() {
        // Prints the raw packed long values, not formatted colors, under the label "Colors".
        StringBuilder sb = new StringBuilder("Colors(backgroundColor=");
        sb.append(this.backgroundColor).append(", contentColor=");
        sb.append(this.contentColor).append(", iconTint=");
        sb.append(this.iconTint).append(", disabledBackgroundColor=");
        sb.append(this.disabledBackgroundColor).append(", disabledContentColor=");
        return sb.append(this.disabledContentColor).append(')').toString();
    }
}
