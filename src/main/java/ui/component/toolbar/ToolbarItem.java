/*
 * Abstract ToolbarNavigation subtype adding nothing; the int goes straight to the parent
 * constructor.
 */
package ui.component.toolbar;



public abstract class ToolbarItem extends ToolbarNavigation {
    public ToolbarItem(int i) {
        super(i);
    }
}
