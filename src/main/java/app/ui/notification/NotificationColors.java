package app.ui.notification;

import androidx.compose.ui.graphics.Color;

/**
 * Immutable set of six colors, each kept as a packed Compose Color value in a long and compared
 * value by value.
 */
public final class NotificationColors {
    public final long background;
    public final long focusedBackground;
    public final long focusedText;
    public final long hiddenItem1Background;
    public final long hiddenItem2Background;
    public final long text;

    /**
     * The argument order is text, focusedText, background, focusedBackground, then the two
     * hidden-item backgrounds. All six are long, so swapped arguments still compile.
     */
    public NotificationColors(long text, long focusedText, long background, long focusedBackground, long hiddenItem1Background, long hiddenItem2Background) {
        this.text = text;
        this.focusedText = focusedText;
        this.background = background;
        this.focusedBackground = focusedBackground;
        this.hiddenItem1Background = hiddenItem1Background;
        this.hiddenItem2Background = hiddenItem2Background;
    }

    /**
     * Equal only when all six colors match. The first mismatch returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationColors)) {
            return false;
        }
        NotificationColors notificationColors = (NotificationColors) obj;
        if (!Color.equals_impl0(this.text, notificationColors.text)) {
            return false;
        }
        if (!Color.equals_impl0(this.focusedText, notificationColors.focusedText)) {
            return false;
        }
        if (!Color.equals_impl0(this.background, notificationColors.background)) {
            return false;
        }
        if (!Color.equals_impl0(this.focusedBackground, notificationColors.focusedBackground)) {
            return false;
        }
        if (!Color.equals_impl0(this.hiddenItem1Background, notificationColors.hiddenItem1Background)) {
            return false;
        }
        if (!Color.equals_impl0(this.hiddenItem2Background, notificationColors.hiddenItem2Background)) {
            return false;
        }
        return true;
    }

    /**
     * Mixes in all six fields that equals compares, so equal instances hash alike. A field added
     * to the class belongs here, in equals and in toString.
     */
    @Override
    public final int hashCode() {
        return Color.hashCode_impl(this.hiddenItem2Background) + androidx.compose.foundation.layout.a_2.b(this.hiddenItem1Background, androidx.compose.foundation.layout.a_2.b(this.focusedBackground, androidx.compose.foundation.layout.a_2.b(this.background, androidx.compose.foundation.layout.a_2.b(this.focusedText, Color.hashCode_impl(this.text) * 31, 31), 31), 31), 31);
    }

    /**
     * Lists the fields in constructor order, starting with "NotificationColors(text=" and ending
     * with ')'.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NotificationColors(text=");
        androidx.collection.a_2.y(this.text, ", focusedText=", sb);
        androidx.collection.a_2.y(this.focusedText, ", background=", sb);
        androidx.collection.a_2.y(this.background, ", focusedBackground=", sb);
        androidx.collection.a_2.y(this.focusedBackground, ", hiddenItem1Background=", sb);
        androidx.collection.a_2.y(this.hiddenItem1Background, ", hiddenItem2Background=", sb);
        return androidx.compose.foundation.layout.a_2.q(this.hiddenItem2Background, sb, ')');
    }
}
