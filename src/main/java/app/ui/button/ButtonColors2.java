package app.ui.button;

import androidx.compose.foundation.layout.a_2;
import androidx.compose.ui.graphics.Color;

/**
 * Colors are stored as packed long values and compared through Color.equals_impl0.
 */
public final class ButtonColors2 {
    public final long backgroundColor;
    public final long contentColor;
    public final long disabledBackgroundColor;
    public final long disabledContentColor;
    public final long iconTint;

    public ButtonColors2(long backgroundColor, long contentColor, long disabledBackgroundColor, long disabledContentColor) {
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        // There is no separate parameter, so iconTint always equals contentColor.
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
        return Color.equals_impl0(this.backgroundColor, buttonColors2.backgroundColor) && Color.equals_impl0(this.contentColor, buttonColors2.contentColor) && Color.equals_impl0(this.iconTint, buttonColors2.iconTint) && Color.equals_impl0(this.disabledBackgroundColor, buttonColors2.disabledBackgroundColor) && Color.equals_impl0(this.disabledContentColor, buttonColors2.disabledContentColor);
    }

    @Override
    public final int hashCode() {
        // Covers the same five fields as equals, so equal instances always hash equally.
        return Color.hashCode_impl(this.disabledContentColor) + a_2.b(this.disabledBackgroundColor, a_2.b(this.iconTint, a_2.b(this.contentColor, Color.hashCode_impl(this.backgroundColor) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The text starts with "Colors(" rather than the class name.
        StringBuilder sb = new StringBuilder("Colors(backgroundColor=");
        androidx.collection.a_2.y(this.backgroundColor, ", contentColor=", sb);
        androidx.collection.a_2.y(this.contentColor, ", iconTint=", sb);
        androidx.collection.a_2.y(this.iconTint, ", disabledBackgroundColor=", sb);
        androidx.collection.a_2.y(this.disabledBackgroundColor, ", disabledContentColor=", sb);
        return a_2.q(this.disabledContentColor, sb, ')');
    }
}
