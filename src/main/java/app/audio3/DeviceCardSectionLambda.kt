/*
 * Captures up to eight untyped arguments plus a callback and replays one of three screen calls
 * chosen by kind. invoke casts each argument back to the type its branch expects, so the
 * constructor's argument order and runtime types must match that branch.
 */
package app.audio3

import actions.ActionCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.ui.unifi.play.viewmodel.data.device.DeviceCardUiState
import events.EventHandler
import homesetting.HomeSettingContent
import app.setup.ui.NavigateCallback
import quiet.QuietSettingsContent
import app.quiet.jobs.QuietStateUpdater
import app.quiet.jobs.QuietUiState
import switches.SwitchHandler

/**
 * Recomposes one of three screens with the captured arguments:
 * kind 0 is [DeviceCardContent], kind 1 is [QuietSettingsContent], any other kind is [HomeSettingContent].
 */
class DeviceCardSectionLambda(
    val first: Any,
    val second: Any,
    val third: Function<*>,
    val fourth: Function<*>,
    val fifth: Function<*>,
    val sixth: Function<*>,
    val seventh: Function<*>,
    val eighth: Function<*>,
    val callback: () -> Unit,
    val changed: Int,
    val kind: Int
) : (Composer, Int) -> Unit {

    /**
     * For function types, only the arity is checked at the cast, so a lambda with the right count
     * but wrong parameter types gets through and fails later; a wrong class type throws
     * ClassCastException right here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        // Every branch sets the force bit with changed or 1. Kind 0 casts callback to
        // ActionCallback and the else branch casts it to NavigateCallback, while kind 1 passes it
        // as a plain () -> Unit.
        when (kind) {
            0 -> DeviceCardContent(
                first as Modifier,
                second as DeviceCardUiState,
                third as (Composer, Int) -> Unit,
                fourth as a8.j_2,
                fifth as ControlRepositoryHolder,
                sixth as ControlRepositoryHolder,
                seventh as ControlRepositoryHolder,
                eighth as ControlRepositoryHolder,
                callback as ActionCallback,
                composer,
                updateChangedFlags(changed or 1)
            )
            // Here first is a QuietUiState and second a String, so the same two fields carry a
            // state and a text instead of a Modifier and a card state.
            1 -> QuietSettingsContent(
                first as QuietUiState,
                second as String,
                third as EventHandler,
                fourth as ActionCallback,
                fifth as SwitchHandler,
                sixth as SwitchHandler,
                seventh as SwitchHandler,
                eighth as QuietStateUpdater,
                callback,
                composer,
                updateChangedFlags(changed or 1)
            )
            else -> HomeSettingContent(
                first as () -> Unit,
                second as () -> Unit,
                third as () -> Unit,
                fourth as () -> Unit,
                fifth as () -> Unit,
                sixth as () -> Unit,
                seventh as () -> Unit,
                eighth as () -> Unit,
                callback as NavigateCallback,
                composer,
                updateChangedFlags(changed or 1)
            )
        }
    }
}
