/*
 * Exposes a read-only window over a DeviceItemList, from sourceIndex up to endIndex. Each index is
 * shifted by sourceIndex and read straight from the backing list.
 */
package app.audio4

import O7.AbstractReadOnlyList
import app.collections.immutable.DeviceItemList
import c8.AppGlobals

class SubListView(list: DeviceItemList, val sourceIndex: Int, endIndex: Int) :
    AbstractReadOnlyList<Any?>(), ItemList {
   val size2: Int

    override fun get(index: Int): Any? {
        AppGlobals.checkElementIndex(index, size2)
        val index2 = index + sourceIndex
        val localList: DeviceItemList = list
        return localList[index2]
    }

    override val size: Int
        get() = size2

    init {
        AppGlobals.checkRangeBounds(sourceIndex, endIndex, list.size)
        this.size2 = endIndex - sourceIndex

    }

    val list: DeviceItemList = list

    override fun subList(fromIndex: Int, toIndex: Int): List<Any?> {
        AppGlobals.checkRangeBounds(fromIndex, toIndex, size2)
        // Nested views map onto the same backing list. For example, subList(1, 3) on a view
        // starting at 5 gives a view over backing indices 6 and 7.
        return SubListView(this.list, fromIndex + this.sourceIndex, this.sourceIndex + toIndex)
    }
}
