/*
 * Wraps a map of non-null tag values, with equality, hash and text taken from the map; EMPTY is a
 * shared instance holding no tags.
 */
package app.image

class Tags(
    val tags: Map<String, Any>
) {
    override fun equals(other: Any?) = this === other || other is Tags && tags == other.tags

    override fun hashCode() = tags.hashCode()

    override fun toString() = "Tags(tags=$tags)"

    companion object {
        val EMPTY = Tags(emptyMap())
    }
}
