/*
 * Navigation value for a back action: it has a shared Instance, every BackAction equals every
 * other, a constant hash matches that equality, and its text is "Back".
 */
package ui.component.toolbar;



public final class BackAction extends ToolbarNavigation {
    public static final BackAction Instance = new BackAction(4);

    public BackAction(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof BackAction)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -539857954;
    }

    @Override
    public final String toString() {
        return "Back";
    }
}
