/*
 * Exposes constructor parameters as a map over a parallel value array. A slot holding
 * ControlRepositoryHolder.ABSENT counts as missing, so get returns null and containsKey returns
 * false for it.
 */
package json.binding

import collections.BaseMutableMap

import reflection.SheetEvent

import java.util.AbstractMap
import java.util.LinkedHashSet

import parameters.DismissFocusEvent

internal class ParameterMap(
    val parameterKeys: List<SheetEvent>,
    val parameterValues: Array<Any?>
) : BaseMutableMap<SheetEvent, Any?>() {
    // Entries still holding the absent marker are left out.
    override val entries: MutableSet<MutableMap.MutableEntry<SheetEvent, Any?>>
        get() {
            // Entries are rebuilt on every access by pairing keys with values by list position.
            // get and containsKey instead use the key's DismissFocusEvent index, which must fit
            // the array.
            return parameterKeys
                .mapIndexed { index, key -> AbstractMap.SimpleEntry(key, parameterValues[index]) }
                .filterTo(LinkedHashSet<MutableMap.MutableEntry<SheetEvent, Any?>>()) {
                    it.value !== ControlRepositoryHolder.ABSENT
                }
        }

    override fun containsKey(key: SheetEvent): Boolean {
        return parameterValues[(key as DismissFocusEvent).index] !== ControlRepositoryHolder.ABSENT
    }

    override fun get(key: SheetEvent): Any? {
        val value = parameterValues[(key as DismissFocusEvent).index]
        return if (value === ControlRepositoryHolder.ABSENT) null else value
    }

    /**
     * Stores nothing and returns null.
     */
    override fun put(key: SheetEvent, value: Any?): Any? = null
}
