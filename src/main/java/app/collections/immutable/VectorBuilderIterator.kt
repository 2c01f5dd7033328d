/*
 * Iterates a VectorBuilder as a list. Indices below the trie's capacity are read through a
 * TrieIterator over builder.root, and the rest come from builder.tail. The iterator records
 * builder.modCount, and every operation compares it first, so a builder change made outside this
 * iterator makes the next call throw. Its own add, remove and set resync size and modCount and
 * rebuild the trie iterator, because the builder's root and shift may have changed. lastReturned
 * is the index of the element last returned by next or previous, or -1 after add or remove.
 */
package app.collections.immutable

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

class VectorBuilderIterator(
    val builder: VectorBuilder,
    index: Int
): AudioStream(index, builder.size) {
    var trieIterator: TrieIterator? = null
    var modCount: Int = builder.modCount
    var lastReturned = -1

    init {
        resetIterator()
    }

    override fun add(element: Any?) {
        checkForComodification()
        val index: Int = this.index
        builder.add(index, element)
        this.index++
        size = builder.size
        modCount = builder.modCount
        lastReturned = -1
        resetIterator()
    }

    fun checkForComodification() {
        if (modCount != builder.modCount) {
            throw ConcurrentModificationException()
        }
    }

    fun resetIterator() {
        val root: Array<Any?>? = builder.root
        if (root == null) {
            trieIterator = null
            return
        }
        // This is (size-1) with its low five bits cleared, which is the number of elements held in
        // the trie. For size 70 it gives 64, so indices 0..63 come from the trie and 64..69 from
        // the tail.
        val maxSize = builder.size + -1 and 0x1f.inv()
        var index: Int = this.index
        if (index > maxSize) {
            index = maxSize
        }
        // A shift of 5 gives a depth of 2 levels, and a shift of 0 gives 1.
        val shift = builder.shift / 5 + 1
        val trieIterator = trieIterator
        // An existing TrieIterator is reused, and its path array is replaced only when it is too
        // short for the new depth.
        if (trieIterator == null) {
            this.trieIterator = TrieIterator(root, index, maxSize, shift)
        } else {
            trieIterator.index = index
            trieIterator.size = maxSize
            trieIterator.depth = shift
            if (trieIterator.path.size < shift) {
                trieIterator.path = arrayOfNulls<Any?>(shift)
            }
            val path = trieIterator.path
            var i: Int
            path[0] = root
            // This repeats TrieIterator's init logic: at the end position the path is built for
            // the last trie element and atEnd is set.
            i = if (index == maxSize) {
                1
            } else {
                0
            }
            trieIterator.atEnd = i != 0
            trieIterator.fillPath(index - i, 1)
        }
    }

    override fun next(): Any? {
        checkForComodification()
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val index: Int = this.index
        lastReturned = index
        val trieIterator = trieIterator
        // With no root, every element sits in the tail, and the index is used as is.
        if (trieIterator == null) {
            val tail = builder.tail
            this.index = index + 1
            return tail[index]
        }
        if (trieIterator.hasNext()) {
            val index2 = this.index
            this.index = index2 + 1
            return trieIterator.next()
        }
        // Once the trie is exhausted the tail is indexed from the trie size, so index 66 with a
        // trie size of 64 reads tail[2].
        return builder.tail[this.index++ - trieIterator.size]
    }

    override fun previous(): Any? {
        checkForComodification()
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        var index: Int = this.index
        lastReturned = index + -1
        val trieIterator = trieIterator
        if (trieIterator == null) {
            val tail = builder.tail
            index += -1
            this.index = index
            return tail[index]
        }
        val maxSize: Int = trieIterator.size
        // The previous element, at index-1, is still in the tail: index 65 with maxSize 64 reads
        // tail[0].
        if (index > maxSize) {
            val tail2 = builder.tail
            index += -1
            this.index = index
            return tail2[index - maxSize]
        }
        this.index = index + -1
        return trieIterator.previous()
    }

    override fun remove() {
        checkForComodification()
        val realIndex: Int = lastReturned
        if (realIndex == -1) {
            throw IllegalStateException()
        }
        builder.removeAt(realIndex)
        // After next the removed element is behind the cursor, so the cursor moves back onto it.
        // After previous realIndex already equals index.
        if (realIndex < index) {
            index = realIndex
        }
        size = builder.size
        modCount = builder.modCount
        lastReturned = -1
        resetIterator()
    }

    override fun set(element: Any?) {
        checkForComodification()
        val lastReturned = lastReturned
        if (lastReturned == -1) {
            throw IllegalStateException()
        }
        // Size is unchanged by set, and lastReturned is kept, so set can be called again for the
        // same element.
        builder.set(lastReturned, element)
        modCount = builder.modCount
        resetIterator()
    }
}
