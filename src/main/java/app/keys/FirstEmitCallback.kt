/*
 * Runs action when null arrives, but only once some non-null value has set the shared flag.
 */
package app.keys

import kotlin.jvm.internal.Ref

class FirstEmitCallback(
    private val flag: Ref.BooleanRef,
    private val action: () -> Unit,
) {
    suspend fun invoke(it: Any?) {
        if (it == null) {
            if (flag.element) action()
        } else {
            flag.element = true
        }
    }
}
