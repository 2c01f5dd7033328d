/*
 * Navigation value for a close action: it has a shared Instance, every CloseAction equals every
 * other, a constant hash matches that equality, and its text is "Close".
 */
package ui.component.toolbar;



public final class CloseAction extends ToolbarNavigation {
    public static final CloseAction Instance = new CloseAction(4);

    public CloseAction(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CloseAction)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 445535713;
    }

    @Override
    public final String toString() {
        return "Close";
    }
}
