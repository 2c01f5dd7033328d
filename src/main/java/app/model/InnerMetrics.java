package app.model;

import androidx.compose.ui.unit.TextUnit;

/**
 * Holds two TextUnit values packed into longs; equality, hashing and text all go through TextUnit
 * helpers.
 */
public final class InnerMetrics {
    public final long fontSize;

    public final long lineHeight;

    public InnerMetrics(long fontSize, long lineHeight) {
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof InnerMetrics)) {
            return false;
        }
        InnerMetrics innerMetrics = (InnerMetrics) obj;
        long fontSize = this.fontSize;
        long otherFontSize = innerMetrics.fontSize;
        if (!TextUnit.equals_impl0(fontSize, otherFontSize)) {
            return false;
        }
        long lineHeight = this.lineHeight;
        long otherLineHeight = innerMetrics.lineHeight;
        return TextUnit.equals_impl0(lineHeight, otherLineHeight);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * hash(fontSize) + hash(lineHeight), built from the same two fields
        // equals compares, so equal instances always hash alike.
        return TextUnit.hashCode_impl(this.lineHeight) + (TextUnit.hashCode_impl(this.fontSize) * 31);
    }

    @Override
    public final String toString() {
        long fontSize = this.fontSize;
        String fontSizeText = TextUnit.toString_impl(fontSize);
        long lineHeight = this.lineHeight;
        String lineHeightText = TextUnit.toString_impl(lineHeight);
        String text = androidx.compose.runtime.changelist.a_2.r("InnerMetrics(fontSize=", fontSizeText, ", lineHeight=", lineHeightText, ")");
        return text;
    }
}
