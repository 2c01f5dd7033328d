// AbortFlowException and its owner are internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.audio

import app.continuation.InitialValue
import app.filter.Filter
import app.flow.ForwardingCollector
import app.flow.WifiSelectUiState
import app.setup.ui.PasswordStateCollector
import com.ui.unifi.play.setup.WirelessSetupPasswordInputViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import playback.stream.PlaybackStreamCollector

/**
 * A cold Flow: each collect call builds a new wrapper around the downstream collector and
 * argument, chosen by kind, and collects source once through it.
 */
class DispatchingFlow(
    @JvmField public val source: Flow<Any?>,
    @JvmField public val argument: Any?,
    @JvmField public val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Kinds 0 to 16 are matched here; any other value, negatives included, falls to the else
        // branch, which uses FlowStateMachine number 18. The FlowStateMachine numbers cannot be
        // worked out from kind: kind 2 passes 4, while kind 14 passes 16.
        when (kind) {
            0 -> source.collect(
                FlowStateMachine(0, collector, argument)
            )

            1 -> {
                // argument is cast to a two-argument function before source is collected, so a
                // wrong argument fails before any element flows. This constructor takes the
                // function first and the number last, unlike the other FlowStateMachine calls.
                val sm =
                    FlowStateMachine(argument as Function2<Any?, Any?, Any?>, collector, 1)
                // sm is kept in a local so the catch can compare the abort's owner by identity
                // with this exact instance.
                try {
                    source.collect(sm)
                } catch (e: AbortFlowException) {
                    // only the abort raised by this collector ends the collection quietly
                    if (e.owner !== sm) throw e
                }
            }

            2 -> source.collect(FlowStateMachine(4, collector, argument))
            3 -> {
                // The same box is handed to ForwardingCollector below, so any value stored in it
                // later is also visible through receiverRef.
                val receiverRef = Ref.ObjectRef<Any?>()
                receiverRef.element = InitialValue.INSTANCE
                val receiver = receiverRef.element
                // The initial value goes downstream before source is collected, so kind 3 always
                // yields InitialValue.INSTANCE first, even when source is empty or throws.
                collector.emit(receiver)
                // The Filter cast runs after the initial emission, so a wrong argument fails only
                // after downstream has seen InitialValue.INSTANCE.
                val flowCollector = ForwardingCollector(receiverRef, argument as Filter, collector)
                source.collect(flowCollector)
            }

            4 -> source.collect(
                FlowStateMachine(
                    6,
                    collector,
                    argument
                )
            )

            5 -> source.collect(
                FlowStateMachine(
                    8,
                    collector,
                    argument
                )
            )

            // Unlike kind 3, this branch makes no box of its own. The same argument Ref is passed
            // on every collect, so any value held in it is shared across collections.
            6 -> source.collect(WifiSelectUiState(collector, argument as Ref.ObjectRef<Any?>, 1))
            7 -> source.collect(
                FlowStateMachine(
                    10,
                    collector,
                    argument
                )
            )

            8 -> source.collect(
                FlowStateMachine(
                    11,
                    collector,
                    argument
                )
            )

            // Kinds 9 and 10 wrap the same view model and differ only in the last number, 0 or 1.
            9 -> source.collect(
                PasswordStateCollector(
                    collector,
                    argument as WirelessSetupPasswordInputViewModel,
                    0
                )
            )

            10 -> source.collect(
                PasswordStateCollector(
                    collector,
                    argument as WirelessSetupPasswordInputViewModel,
                    1
                )
            )

            11 -> source.collect(
                FlowStateMachine(
                    12,
                    collector,
                    argument
                )
            )

            12 -> source.collect(
                FlowStateMachine(
                    13,
                    collector,
                    argument
                )
            )

            13 -> source.collect(
                FlowStateMachine(
                    14,
                    collector,
                    argument
                )
            )

            14 -> source.collect(
                FlowStateMachine(
                    16,
                    collector,
                    argument
                )
            )

            15 -> source.collect(
                FlowStateMachine(
                    17,
                    collector,
                    argument
                )
            )

            // Kind 16 requires a String argument and always passes 4.
            16 -> source.collect(
                PlaybackStreamCollector(
                    collector,
                    argument as String,
                    4
                )
            )

            else -> source.collect(
                FlowStateMachine(
                    18,
                    collector,
                    argument
                )
            )
        }
    }
}
