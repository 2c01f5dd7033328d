package ui.component.toolbar;

import app.coroutine.CoroutineFactory;

/**
 * Abstract subtype that only forwards its int to CoroutineFactory.
 */
public abstract class ToolbarItem extends CoroutineFactory {
    public ToolbarItem(int i) {
        super(i);
    }
}
