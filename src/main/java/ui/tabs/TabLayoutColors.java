package ui.tabs;

import androidx.compose.ui.graphics.Color;

/**
 * Seven Compose colors for a tab row, each held in Color's packed long form instead of as a boxed
 * Color object.
 */
public final class TabLayoutColors {
    public final long background;
    public final long textUnselected;
    public final long textSelected;
    public final long selected;
    public final long ripple;
    public final long selectedBorder;
    public final long unSelected;

    public TabLayoutColors(long background, long textUnselected, long textSelected, long selected, long ripple, long selectedBorder, long unSelected) {
        this.background = background;
        this.textUnselected = textUnselected;
        this.textSelected = textSelected;
        this.selected = selected;
        this.ripple = ripple;
        this.selectedBorder = selectedBorder;
        this.unSelected = unSelected;
    }

    /**
     * Each field is compared with Color.equals_impl0, so two instances are equal only when all
     * seven packed colors match.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabLayoutColors)) {
            return false;
        }
        TabLayoutColors tabLayoutColors = (TabLayoutColors) obj;
        return Color.equals_impl0(this.background, tabLayoutColors.background) && Color.equals_impl0(this.textUnselected, tabLayoutColors.textUnselected) && Color.equals_impl0(this.textSelected, tabLayoutColors.textSelected) && Color.equals_impl0(this.selected, tabLayoutColors.selected) && Color.equals_impl0(this.ripple, tabLayoutColors.ripple) && Color.equals_impl0(this.selectedBorder, tabLayoutColors.selectedBorder) && Color.equals_impl0(this.unSelected, tabLayoutColors.unSelected);
    }

    public final int hashCode() {
        // Folds the seven color hashes with a multiplier of 31, starting from background. Equal
        // objects hash alike because the same fields feed both methods.
        return Color.hashCode_impl(this.unSelected) + androidx.compose.foundation.layout.a_2.b(this.selectedBorder, androidx.compose.foundation.layout.a_2.b(this.ripple, androidx.compose.foundation.layout.a_2.b(this.selected, androidx.compose.foundation.layout.a_2.b(this.textSelected, androidx.compose.foundation.layout.a_2.b(this.textUnselected, Color.hashCode_impl(this.background) * 31, 31), 31), 31), 31), 31);
    }

    public final String toString() {
        // The printed label is UiTabLayoutColors rather than the class name. Field labels follow
        // declaration order.
        StringBuilder sb = new StringBuilder("UiTabLayoutColors(background=");
        androidx.collection.a_2.y(this.background, ", textUnselected=", sb);
        androidx.collection.a_2.y(this.textUnselected, ", textSelected=", sb);
        androidx.collection.a_2.y(this.textSelected, ", selected=", sb);
        androidx.collection.a_2.y(this.selected, ", ripple=", sb);
        androidx.collection.a_2.y(this.ripple, ", selectedBorder=", sb);
        androidx.collection.a_2.y(this.selectedBorder, ", unSelected=", sb);
        return androidx.compose.foundation.layout.a_2.q(this.unSelected, sb, ')');
    }
}
