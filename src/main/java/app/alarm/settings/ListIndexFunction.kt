/*
 * Implements a one-argument function over a captured list: it converts the argument from Number to
 * an Int index, reads the element at that index, and returns null in every branch except 3. Branch
 * 3 wraps the element in Mappers. A non-Number argument throws ClassCastException, and an index
 * outside 0 until items.size throws IndexOutOfBoundsException.
 */
package app.alarm.settings

import app.lists.Mappers
import kotlin.jvm.internal.Lambda

/** Maps a list index to the content type of the item at that index, selected by [id]. */
class ListIndexFunction(@JvmField val items: List<*>, @JvmField val id: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (id) {
        0 -> {
            // The element is read even though it is discarded, so an out-of-range index such as 5
            // on a 3-item list still throws.
            items[(p1 as Number).toInt()]
            null
        }
        1 -> {
            items[(p1 as Number).toInt()]
            null
        }
        2 -> {
            items[(p1 as Number).toInt()]
            null
        }
        3 -> {
            val item = items[(p1 as Number).toInt()]
            // This is the only branch with a non-null result.
            Mappers(item)
        }
        4 -> {
            items[(p1 as Number).toInt()]
            null
        }
        5 -> {
            items[(p1 as Number).toInt()]
            null
        }
        6 -> {
            items[(p1 as Number).toInt()]
            null
        }
        7 -> {
            items[(p1 as Number).toInt()]
            null
        }
        8 -> {
            items[(p1 as Number).toInt()]
            null
        }
        9 -> {
            items[(p1 as Number).toInt()]
            null
        }
        else -> {
            items[(p1 as Number).toInt()]
            null
        }
    }
}
