/*
 * Base class keeping one sorted set per class key, seeded from an optional map; sets given under
 * the same key are merged.
 */
package app.identity

import java.util.LinkedHashMap
import java.util.SortedSet

abstract class TypedSetRegistry(sets: Map<Class<*>, Set<*>>?) {
    val setsByClass: LinkedHashMap<Class<*>, SortedSet<Any?>> = LinkedHashMap()

    init {
        sets?.forEach { (k, v) ->
            v.toCollection(setsByClass.getOrPut(k) { sortedSetOf() })
        }
    }
}
