/*
 * Wraps a map of named values that compares, hashes and prints by that map, and can be iterated as
 * key-value pairs.
 */
package app.image

import check.Checks

class Parameters(
    val entries: Map<String, Any?>
) : Iterable<Pair<String, Any?>> {
    override fun equals(other: Any?) = this === other || other is Parameters && entries == other.entries

    override fun hashCode() = entries.hashCode()

    override fun toString() = "Parameters(entries=$entries)"

    /** Return an iterator containing all the parameter pairs in this instance. */
    override fun iterator(): Iterator<Pair<String, Any?>> = entries.map { (key, value) ->
        Checks.checkValue(value)
        // The whole pair list is built on each iterator() call, and every value passes through
        // Checks.checkValue as the list is built.
        Pair(key, value)
    }.iterator()

    companion object {
        // Shared instance with no entries.
        val EMPTY = Parameters(emptyMap())
    }
}
