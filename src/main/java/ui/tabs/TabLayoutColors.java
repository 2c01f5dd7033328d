/*
 * Carries the seven colors a tab row is drawn with in final fields and gives them value semantics.
 * equals, hashCode and toString each walk the fields in declared order. Two holders built from the
 * same colors therefore compare equal, hash alike and print alike.
 */
package ui.tabs;

import androidx.compose.ui.graphics.Color;

/**
 * Seven Compose colors for a tab row.
 */
public final class TabLayoutColors {
    public final Color background;
    public final Color textUnselected;
    public final Color textSelected;
    public final Color selected;
    public final Color ripple;
    public final Color selectedBorder;
    public final Color unSelected;

    /**
     * Parameters map one to one onto fields in the same order. Because all seven share one type,
     * swapping two arguments silently changes which color goes where.
     */
    public TabLayoutColors(Color background, Color textUnselected, Color textSelected, Color selected, Color ripple, Color selectedBorder, Color unSelected) {
        this.background = background;
        this.textUnselected = textUnselected;
        this.textSelected = textSelected;
        this.selected = selected;
        this.ripple = ripple;
        this.selectedBorder = selectedBorder;
        this.unSelected = unSelected;
    }

    /**
     * Each field is compared with Color.equals, so two instances are equal only when all seven
     * colors match.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabLayoutColors)) {
            return false;
        }
        TabLayoutColors tabLayoutColors = (TabLayoutColors) obj;
        return this.background.equals(tabLayoutColors.background) && this.textUnselected.equals(tabLayoutColors.textUnselected) && this.textSelected.equals(tabLayoutColors.textSelected) && this.selected.equals(tabLayoutColors.selected) && this.ripple.equals(tabLayoutColors.ripple) && this.selectedBorder.equals(tabLayoutColors.selectedBorder) && this.unSelected.equals(tabLayoutColors.unSelected);
    }

    public final int hashCode() {
        // Objects.hash combines the seven fields in the same order that equals checks them, so
        // equal holders always share a hash code.
        return java.util.Objects.hash(this.background, this.textUnselected, this.textSelected, this.selected, this.ripple, this.selectedBorder, this.unSelected);
    }

    public final String toString() {
        // The printed label is UiTabLayoutColors rather than the class name, followed by each
        // field as name=value.
        StringBuilder sb = new StringBuilder("UiTabLayoutColors(background=");
        sb.append(this.background).append(", textUnselected=");
        sb.append(this.textUnselected).append(", textSelected=");
        sb.append(this.textSelected).append(", selected=");
        sb.append(this.selected).append(", ripple=");
        sb.append(this.ripple).append(", selectedBorder=");
        sb.append(this.selectedBorder).append(", unSelected=");
        return sb.append(this.unSelected).append(')').toString();
    }
}
