/*
 * Implements a no-argument function that holds two captured values and, based on id, acts on them
 * when invoked. Branches 0 and 1 unpack the first value and pass its fields to the handler held in
 * the second. Branch 2 drives the reader loop and always closes the connection with error codes
 * that reflect how the loop ended. The remaining branches build a result from the first value, and
 * the last branch also uses the second.
 */
package app.alarm.settings

import app.device.flow.ActionHandler
import app.ui.screens.LambdaDispatcher2
import com.ui.unifi.play.ucore.data.SpaceNameData
import java.io.IOException
import java.util.Collections

/** No-argument function whose body is selected by [id], using the two captured values. */
class SafeInvocable(
    @JvmField val id: Int,
    @JvmField val captured0: Any?,
    @JvmField val captured1: Any?
) : Function0<Any> {

    /**
     * The argument order is rearranged: the function is stored as captured1 and id comes last.
     */
    constructor(function: Function<*>, captured0: Any?, id: Int) : this(id, captured0, function)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (id) {
        0 -> {
            val device = captured0 as DeviceEntry
            (captured1 as ActionHandler).invoke(device.id)
            Unit
        }
        1 -> {
            val space = captured0 as SpaceNameData
            (captured1 as LambdaDispatcher2).invoke(space.id, space.spaceName)
            Unit
        }
        2 -> {
            val connection = captured0 as ba.q_2
            val reader = captured1 as ba.u_2
            // Both codes start as INTERNAL_ERROR, so an exception other than IOException reaches
            // the finally block with these values and then propagates.
            var connectionErrorCode = ba.b.INTERNAL_ERROR
            var streamErrorCode = ba.b.INTERNAL_ERROR
            var errorException: IOException? = null
            // Reads frames until the stream ends, then closes with the resulting error codes
            try {
                reader.e(this)
                while (reader.c(false, this)) {
                }
                // These codes are reached only when reader.c returns false, which ends the loop
                // normally.
                connectionErrorCode = ba.b.NO_ERROR
                streamErrorCode = ba.b.CANCEL
            } catch (e: IOException) {
                errorException = e
                connectionErrorCode = ba.b.PROTOCOL_ERROR
                streamErrorCode = ba.b.PROTOCOL_ERROR
            } finally {
                // Being in finally, these two calls run on success, on IOException and on any
                // other throwable.
                connection.c(connectionErrorCode, streamErrorCode, errorException)
                V9.b.d(reader)
            }
            Unit
        }
        3 -> {
            val attributes = f9.I_2.c
            val typeConstructor = (captured0 as t8.i_2).p()
            val arguments = Collections.emptyList<Any?>()
            val computation = t8.g(this, 0)
            val noLocks = e9.l_2.e
            f9.f.s(Y8.j_2(noLocks, computation), attributes, typeConstructor, arguments, false)
        }
        else -> {
            val result = o9.f<Any?>()
            for (item in (captured0 as t8.u_2).g() as Collection<q8.v_2>) {
                // Each item's result is added in iteration order, so an empty collection gives an
                // empty result.
                result.add(item.b_3(captured1 as f9.a0_2))
            }
            result
        }
    }
}
