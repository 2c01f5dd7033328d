/*
 * Restarts either the console content or the group volume card from seven captured arguments, so
 * Compose can recompose them from a stored instance. The private primary constructor is reached
 * only through two typed secondary constructors, each fixing the variant to 0 or 1. This ties the
 * argument types to the branch that invoke later casts them for.
 */
package app.console.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import landing.ConsoleHeader
import app.console.data.WConsoleState
import app.console.model.CardModel
import app.console.model.ConsoleListeners
import app.console.model.DeviceStateSectionsState
import app.torvetor.ShowCardContent
import app.nav.graph.ConsoleAction
import app.volume.DeviceVolumeCollection
import app.volume.GroupVolumeInfo

// Recomposition callback for either the console content (variant 0) or the group volume card (variant 1).
class VolumeScreenLambda private constructor(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val arg5: Any?,
    val arg6: Any?,
    val changedFlags: Int,
    val variant: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Builds variant 0. Its seven parameters map in order to arg0 through arg6, matching the
     * ConsoleContent call.
     */
    constructor(
        consoleState: WConsoleState,
        items: List<*>,
        header: ConsoleHeader,
        sections: DeviceStateSectionsState,
        action: ConsoleAction,
        listeners: ConsoleListeners,
        card: CardModel,
        changedFlags: Int
    ) : this(consoleState, items, header, sections, action, listeners, card, changedFlags, 0)

    /**
     * Builds variant 1 for ShowCardContent, storing three composable lambdas and a click handler
     * as arg3 through arg6.
     */
    constructor(
        groupVolume: GroupVolumeInfo,
        deviceVolumes: DeviceVolumeCollection,
        volumes: Map<*, *>,
        content: Function2<Composer?, Int, Unit>,
        materializer: Function3<Any?, Composer?, Int, Unit>,
        footer: Function2<Composer?, Int, Unit>,
        onClick: a8.j_2,
        changedFlags: Int
    ) : this(groupVolume, deviceVolumes, volumes, content, materializer, footer, onClick, changedFlags, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Only variants 0 and 1 can be constructed, so the else branch runs only for variant 1.
        // The incoming changed value is ignored, and the stored flags are forwarded with the low
        // force bit set.
        when (variant) {
            0 -> ConsoleContent(
                arg0 as WConsoleState,
                arg1 as List<*>,
                arg2 as ConsoleHeader,
                arg3 as DeviceStateSectionsState,
                arg4 as ConsoleAction,
                arg5 as ConsoleListeners,
                arg6 as CardModel,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            else -> ShowCardContent(
                arg0 as GroupVolumeInfo,
                arg1 as DeviceVolumeCollection,
                arg2 as Map<*, *>,
                arg3 as Function2<Composer?, Int, Unit>,
                arg4 as Function3<Any?, Composer?, Int, Unit>,
                arg5 as Function2<Composer?, Int, Unit>,
                arg6 as a8.j_2,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
