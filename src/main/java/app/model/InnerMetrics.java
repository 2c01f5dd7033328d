/*
 * Holds a font size and a line height as one immutable pair of Compose text units, with value
 * equality, hashing and a readable text form built from both fields.
 */
package app.model;

import androidx.compose.ui.unit.TextUnit;

public final class InnerMetrics {
    public final TextUnit fontSize;

    public final TextUnit lineHeight;

    public InnerMetrics(TextUnit fontSize, TextUnit lineHeight) {
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InnerMetrics)) {
            return false;
        }
        InnerMetrics innerMetrics = (InnerMetrics) obj;
        TextUnit fontSize = this.fontSize;
        TextUnit otherFontSize = innerMetrics.fontSize;
        // Font size is compared first, so a size mismatch returns false before line height is
        // read.
        if (!fontSize.equals(otherFontSize)) {
            return false;
        }
        TextUnit lineHeight = this.lineHeight;
        TextUnit otherLineHeight = innerMetrics.lineHeight;
        return lineHeight.equals(otherLineHeight);
    }

    @Override
    public final int hashCode() {
        // Both fields feed the hash, e.g. 31 * fontSize hash + lineHeight hash, matching the two
        // fields equals compares, so equal metrics always hash alike.
        return this.lineHeight.hashCode() + (this.fontSize.hashCode() * 31);
    }

    @Override
    public final String toString() {
        TextUnit fontSize = this.fontSize;
        String fontSizeText = fontSize.toString();
        TextUnit lineHeight = this.lineHeight;
        String lineHeightText = lineHeight.toString();
        String text = "InnerMetrics(fontSize=" + fontSizeText + ", lineHeight=" + lineHeightText + ")";
        return text;
    }
}
