/*
 * An immutable set of six Compose colors for a notification: text, focused text, background,
 * focused background and two hidden-item backgrounds. It has value equality and a hash over all
 * six fields.
 */
package app.ui.notification;

import androidx.compose.ui.graphics.Color;

public final class NotificationColors {
    public final Color background;
    public final Color focusedBackground;
    public final Color focusedText;
    public final Color hiddenItem1Background;
    public final Color hiddenItem2Background;
    public final Color text;

    /**
     * Parameter order differs from field declaration order: text comes first and the two
     * hidden-item backgrounds come last.
     */
    public NotificationColors(Color text, Color focusedText, Color background, Color focusedBackground, Color hiddenItem1Background, Color hiddenItem2Background) {
        this.text = text;
        this.focusedText = focusedText;
        this.background = background;
        this.focusedBackground = focusedBackground;
        this.hiddenItem1Background = hiddenItem1Background;
        this.hiddenItem2Background = hiddenItem2Background;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationColors)) {
            return false;
        }
        NotificationColors notificationColors = (NotificationColors) obj;
        // Fields are compared in constructor order, and the first mismatch returns false. Every
        // field is dereferenced here, so none may be null.
        if (!this.text.equals(notificationColors.text)) {
            return false;
        }
        if (!this.focusedText.equals(notificationColors.focusedText)) {
            return false;
        }
        if (!this.background.equals(notificationColors.background)) {
            return false;
        }
        if (!this.focusedBackground.equals(notificationColors.focusedBackground)) {
            return false;
        }
        if (!this.hiddenItem1Background.equals(notificationColors.hiddenItem1Background)) {
            return false;
        }
        if (!this.hiddenItem2Background.equals(notificationColors.hiddenItem2Background)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starting from text, the running hash is multiplied by 31 before each next field is
        // added, wrapping on int overflow. If every field hashed to 1, the steps would be 32, 993,
        // 30784, 954305, 29583456.
        return this.hiddenItem2Background.hashCode() + (this.hiddenItem1Background.hashCode() + (this.focusedBackground.hashCode() + (this.background.hashCode() + (this.focusedText.hashCode() + this.text.hashCode() * 31) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        // Output has the form NotificationColors(text=..., ..., hiddenItem2Background=...), using
        // each Color's own toString.
        StringBuilder sb = new StringBuilder("NotificationColors(text=");
        sb.append(this.text).append(", focusedText=");
        sb.append(this.focusedText).append(", background=");
        sb.append(this.background).append(", focusedBackground=");
        sb.append(this.focusedBackground).append(", hiddenItem1Background=");
        sb.append(this.hiddenItem1Background).append(", hiddenItem2Background=");
        return sb.append(this.hiddenItem2Background).append(')').toString();
    }
}
