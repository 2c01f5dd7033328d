/*
 * Produces a no-argument action over one shared MutableState; kind picks whether the action sets
 * true, false or null, toggles a Boolean, or reads a map.
 */
package app.equalizer.ui

import androidx.compose.runtime.MutableState

class StateSetter(
    private val setState: MutableState<Any?>,
    private val kind: Int,
) : () -> Any {

    /**
     * Returns Unit for every kind except 25, which casts the value to a map, returns true only
     * when all its values are true (also for an empty map) and writes nothing.
     */
    override fun invoke(): Any {
        // Kinds above 28 and negative kinds set null, like 5, 6 and 24.
        when (kind) {
            0 -> setState.value = true
            1 -> setState.value = false
            2 -> setState.value = false
            3 -> setState.value = true
            4 -> setState.value = false
            5, 6 -> setState.value = null
            7 -> setState.value = true
            8 -> setState.value = false
            9 -> setState.value = true
            10 -> setState.value = false
            11, 12, 13 -> setState.value = false
            14 -> setState.value = true
            15 -> setState.value = true
            16 -> setState.value = true
            17 -> setState.value = true
            18 -> setState.value = false
            19 -> setState.value = false
            20 -> setState.value = true
            21 -> setState.value = false
            22 -> setState.value = true
            23 -> setState.value = false
            24 -> setState.value = null
            // Reports whether every device name is currently valid.
            25 -> return (setState.value as Map<*, *>).values.all { it as Boolean }
            // Casts the current value to Boolean, so a null or non-Boolean state throws
            // ClassCastException.
            26 -> setState.value = !(setState.value as Boolean)
            27 -> setState.value = true
            28 -> setState.value = false
            else -> setState.value = null
        }
        return Unit
    }
}
