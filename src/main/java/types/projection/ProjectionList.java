/*
 * ArrayList whose lookup and removal by object answer only for S_2 arguments; any other argument
 * gets false or -1 without a search.
 */
package types.projection;

import f9.S_2;

import types.projection.f;

import java.util.ArrayList;

public final class ProjectionList extends ArrayList implements f {
    public ProjectionList(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public boolean contains(Object element) {
        // null fails instanceof, so contains(null) is false even if null was added. remove(int) is
        // not overridden and still removes by index.
        return !(element instanceof S_2) ? false : super.contains((S_2) element);
    }

    @Override
    public int indexOf(Object element) {
        return !(element instanceof S_2) ? -1 : super.indexOf((S_2) element);
    }

    @Override
    public int lastIndexOf(Object element) {
        return !(element instanceof S_2) ? -1 : super.lastIndexOf((S_2) element);
    }

    @Override
    public boolean remove(Object element) {
        return !(element instanceof S_2) ? false : super.remove((S_2) element);
    }
}
