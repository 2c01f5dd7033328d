/*
 * Maps each TabStyle ordinal to a case number, from 1 for DEFAULT to 4 for
 * BLUE_BORDER_SELECTED_TAB. Slots never assigned stay 0, and the array is sized from values().
 */
package ui.tabs;

public abstract class TabStyleMapping {
    public static final int[] $SwitchMap$ui$tabs$TabStyle;

    static {
        int[] iArr = new int[TabStyle.values().length];
        // Each lookup is caught separately, so a constant absent at run time leaves only its own
        // slot at 0 instead of failing class setup.
        try {
            iArr[TabStyle.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TabStyle.DARK_BACKGROUND.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TabStyle.BLUE_SELECTED_TAB.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TabStyle.BLUE_BORDER_SELECTED_TAB.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$ui$tabs$TabStyle = iArr;
    }
}
