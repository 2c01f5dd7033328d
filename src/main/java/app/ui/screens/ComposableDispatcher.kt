/*
 * Defers a call to one of several composables, together with its captured arguments, so it can be
 * run later as a (Composer, Int) function. The private constructor keeps a kind selector, one
 * boolean, saved change bits and two untyped argument slots. The public constructors only fix the
 * argument order for each call site. The casts in each branch must match what was stored for that
 * kind, or invoke throws ClassCastException.
 */
package app.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.device.DeviceBackground
import app.ui.home.FindDeviceTips
import app.setup.ui.SelectWifiContent
import app.connect.ui.GetOrOpenSybAppButton
import alarm.overlay.OverlayBackdrop
import alarm.overlay.AlarmOverlay
import app.player.ui.ActionFunction
import app.nav.graph.NavigationAction
import com.ui.unifi.play.alarm.presentation.overlay.AlarmOverlayViewModel

/**
 * Re-runs one of several composables, picked by [kind], with its captured arguments.
 */
class ComposableDispatcher private constructor(val kind: Int, val flag: Boolean, val changedBits: Int, val second: Any?, val third: Any?) :
    Function2<Composer, Int, Unit> {
    /**
     * Pins kind to 0, so the modifier and background type land in the slots that branch 0 casts.
     */
    constructor(modifier: Modifier, type: DeviceBackgroundType, flag: Boolean, changedBits: Int) : this(kind = 0, flag, changedBits, second = modifier, third = type)
    constructor(flag: Boolean, second: Function0<*>, third: Function<*>, changedBits: Int, kind: Int) : this(kind, flag, changedBits, second, third)
    constructor(second: Any?, flag: Boolean, third: Function0<*>, changedBits: Int, kind: Int) : this(kind, flag, changedBits, second, third)
    /**
     * The incoming changed value is ignored. Each branch instead passes the stored changedBits
     * with bit 0 set, after updateChangedFlags adjusts them.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Any kind outside 0 to 5 falls through to AlarmOverlay, so a wrong kind fails only at its
        // casts.
        when (kind) {
            0 -> DeviceBackground(second as Modifier, third as DeviceBackgroundType, flag, composer, updateChangedFlags(changedBits or 1))
            1 -> SelectWifiContent(flag, second as ActionFunction, third as NavigationAction, composer, updateChangedFlags(changedBits or 1))
            2 -> FindDeviceTips(flag, second as () -> Unit, third as NavigationAction, composer, updateChangedFlags(changedBits or 1))
            3 -> ActionButton(second as Modifier, third as () -> Unit, flag, composer, updateChangedFlags(changedBits or 1))
            4 -> (second as BoxScope).GetOrOpenSybAppButton(flag, third as ActionFunction, composer, updateChangedFlags(changedBits or 1))
            5 -> OverlayBackdrop.showBackdrop(flag, second as ActionFunction, third as ComposableLambda, composer, updateChangedFlags(changedBits or 1))
            else -> AlarmOverlay(second as AlarmOverlayViewModel, flag, third as ActionFunction, composer, updateChangedFlags(changedBits or 1))
        }
    }
}
