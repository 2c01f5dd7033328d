/*
 * Walks a trie of 32-slot arrays with five index bits per level. path holds the array at each
 * level for the current index, from the root at path[0] to the leaf at path[depth-1], so
 * currentValue reads a leaf slot directly. Each step refills only the levels below the deepest one
 * whose index segment stayed the same. When index equals size, the path is built for index-1 and
 * atEnd is set.
 */
package app.collections.immutable

import app.bits.ButtonSurface
import java.util.NoSuchElementException

class TrieIterator(
    root: Array<Any?>,
    index: Int,
    size: Int,
    depth: Int
): AudioStream(index, size) {
    var depth = 0

    lateinit var path: Array<Any?>

    var atEnd: Boolean = false

    init {
        this.depth = depth
        this.path = arrayOfNulls(depth)
        // At the end position the path points at the last element, so the first previous can
        // return it without moving the path.
        val i = if (index == size) 1 else 0
        atEnd = i != 0
        this.path[0] = root
        fillPath(index - i, 1)
    }

    fun currentValue(): Any? {
        val index: Int = index and 0x1f
        val array = path[depth - 1] as Array<Any?>
        return array[index]
    }

    fun fillPath(i: Int, i2: Int) {
        var i2 = i2
        // The shift starts at five bits per remaining level and drops by 5 for each deeper level,
        // ending at 5 for the leaf array.
        var shift: Int = (depth - i2) * 5
        while (i2 < depth) {
            val index: Int = ButtonSurface.indexSegment(i, shift)
            path[i2] = (path[i2 + -1] as Array<Any?>)[index]
            shift -= 5
            i2++
        }
    }

    /**
     * Counts the low five-bit segments of index that equal i, which is 0 after a forward step and
     * 31 after a backward one, then refills the path from that depth down.
     */
    fun alignPath(i: Int) {
        var i2 = 0
        while (ButtonSurface.indexSegment(index, i2) == i) {
            i2 += 5
        }
        if (i2 > 0) {
            fillPath(index, depth - (i2 / 5) - 1 + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val currentValue: Any? = currentValue()
        val i: Int = index + 1
        index = i
        if (i == size) {
            atEnd = true
            return currentValue
        }
        alignPath(0)
        return currentValue
    }

    override fun previous(): Any? {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        index += -1
        // Leaving the end position needs no path change, because init already aimed the path at
        // index-1.
        if (atEnd) {
            atEnd = false
            return currentValue()
        }
        alignPath(31)
        return currentValue()
    }
}
