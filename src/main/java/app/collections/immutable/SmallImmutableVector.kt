/*
 * Holds a list's elements in one array: get and the index searches read that array directly, and
 * iteration goes through ControlRepositoryHolder over the same array. toBuilder hands the array to
 * a VectorBuilder as its tail, with no trie root and shift 0. appendAll keeps a single array while
 * the result has at most 32 elements and otherwise goes through that builder. EMPTY wraps a
 * zero-length array.
 */
package app.collections.immutable

import app.arrays.NavigationLambda
import app.checks.AppGlobals
import app.collections.ImmutableList
import app.ownership.OwnerToken

/**
 * Immutable vector that keeps all of its elements in a single array. Appending beyond 32
 * elements goes through a [VectorBuilder].
 *
 * @param items element array
 */
class SmallImmutableVector(
    val items: Array<Any?>,
) : DeviceItemList(), ImmutableList {

    override val size: Int get() = items.size

    override fun get(index: Int): Any? {
        AppGlobals.checkElementIndex(index, size)
        return items[index]
    }

    override fun indexOf(element: Any?): Int {
        return NavigationLambda.indexOf(items, element)
    }

    override fun lastIndexOf(element: Any?): Int {
        return NavigationLambda.lastIndexOf(items, element)
    }

    override fun listIterator(index: Int): ListIterator<Any?> {
        AppGlobals.checkPositionIndex(index, size)
        return ControlRepositoryHolder(items, index, size)
    }

    /**
     * The builder gets this vector's own items array as both vectorTail and tail, with no copy
     * made here, plus null roots, shift 0 and a new OwnerToken.
     */
    fun toBuilder(): VectorBuilder {
        val vectorTail = items
        return VectorBuilder().apply {
            vector = this@SmallImmutableVector
            vectorRoot = null
            this.vectorTail = vectorTail
            shift = 0
            ownership = OwnerToken()
            root = null
            tail = vectorTail
            size = this@SmallImmutableVector.size
        }
    }

    // fast path for small-size list
    fun appendAll(elements: Collection<Any?>): DeviceItemList {
        val oldSize = size
        val newSize = oldSize + elements.size
        // With 20 items plus 10 new elements, newSize is 30 and a single array is built; with 15
        // new elements newSize is 35 and the builder is used.
        if (newSize <= 32) {
            var i = oldSize
            return SmallImmutableVector(
                items.copyOf(newSize).apply {
                    elements.forEach { element -> this[i++] = element }
                }
            )
        }
        return toBuilder().apply { addAll(elements) }.build()
    }

    companion object {

        val EMPTY = SmallImmutableVector(emptyArray())
    }
}
