package app.equalizer.ui

import a8.j_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.audio4.ItemList
import app.torvetor.NavigationCallbacks
import app.groups.TorveTorState
import app.progress.GroupsScreen
import java.io.Serializable
import kotlin.jvm.functions.Function2

// Restart lambda: the captured values are cast back to the parameter types of the composable picked by kind.
class DialogSectionLambda(
    private val target: Any,
    private val selected: Boolean,
    private val action: Any,
    private val enabled: Boolean,
    private val label: Serializable,
    private val flags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * changed is unused. The captured flags are passed on with bit 0 set, so the chosen body
     * reruns.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Each cast throws ClassCastException unless the captured values fit the branch. Kind 0
        // needs a Modifier, a j_2 and a String. Every other kind needs a TorveTorState, an
        // ItemList and NavigationCallbacks.
        when (kind) {
            0 -> DialogScreens.SettingsToggle(
                target as Modifier,
                selected,
                action as j_2,
                enabled,
                label as String,
                composer,
                updateChangedFlags(flags or 1)
            )
            else -> GroupsScreen.GroupsScreenContent(
                target as TorveTorState,
                selected,
                action as ItemList,
                enabled,
                label as NavigationCallbacks,
                composer,
                updateChangedFlags(flags or 1)
            )
        }
    }
}
