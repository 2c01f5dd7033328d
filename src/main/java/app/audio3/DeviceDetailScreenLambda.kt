/*
 * Captures every argument of DeviceDetailScreen together with its packed changed and default
 * flags, and each invoke replays that full call with the given composer. With 33 screen
 * parameters, the flags span four changed words and two default masks. Both calls are positional,
 * so the constructor's order must line up with the screen's parameter order.
 */
package app.audio3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState

/** Recomposes [DeviceDetailScreen] with the captured arguments. */
class DeviceDetailScreenLambda(
    val state: DeviceDetailUiState,
    val firstAction: () -> Unit,
    val firstSlot: (Composer, Int) -> Unit,
    val secondAction: () -> Unit,
    val thirdAction: () -> Unit,
    val fourthAction: () -> Unit,
    val fifthAction: () -> Unit,
    val firstHandler: a8.j_2,
    val secondSlot: (Composer, Int) -> Unit,
    val onVolumeActionClick: () -> Unit,
    val secondHandler: a8.j_2,
    val sixthAction: () -> Unit,
    val thirdHandler: a8.j_2,
    val fourthHandler: a8.j_2,
    val onCustomPresetsClick: () -> Unit,
    val seventhAction: () -> Unit,
    val eighthAction: () -> Unit,
    val fifthHandler: a8.j_2,
    val ninthAction: () -> Unit,
    val thirdSlot: (Composer, Int) -> Unit,
    val onChannelsClick: () -> Unit,
    val onSubAudioClick: () -> Unit,
    val sixthHandler: a8.j_2,
    val tenthAction: () -> Unit,
    val seventhHandler: a8.j_2,
    val eleventhAction: () -> Unit,
    val fourthSlot: (Composer, Int) -> Unit,
    val fifthSlot: (Composer, Int) -> Unit,
    val sixthSlot: (Composer, Int) -> Unit,
    val twelfthAction: () -> Unit,
    val thirteenthAction: () -> Unit,
    val fourteenthAction: () -> Unit,
    val fifteenthAction: () -> Unit,
    val changed: Int,
    val changed1: Int,
    val changed2: Int,
    val changed3: Int,
    val defaults: Int,
    val defaults1: Int
) : (Composer, Int) -> Unit {

    /**
     * Only the first changed word gets the force bit. changed1 to changed3 pass through
     * updateChangedFlags alone. The default masks pass unchanged, so parameters the caller left
     * out still take their defaults.
     */
    override fun invoke(composer: Composer, force: Int) {
        // Because the arguments are positional, swapping two fields of the same type, such as two
        // () -> Unit actions, still compiles but wires the wrong callback.
        DeviceDetailScreen(
            state,
            firstAction,
            firstSlot,
            secondAction,
            thirdAction,
            fourthAction,
            fifthAction,
            firstHandler,
            secondSlot,
            onVolumeActionClick,
            secondHandler,
            sixthAction,
            thirdHandler,
            fourthHandler,
            onCustomPresetsClick,
            seventhAction,
            eighthAction,
            fifthHandler,
            ninthAction,
            thirdSlot,
            onChannelsClick,
            onSubAudioClick,
            sixthHandler,
            tenthAction,
            seventhHandler,
            eleventhAction,
            fourthSlot,
            fifthSlot,
            sixthSlot,
            twelfthAction,
            thirteenthAction,
            fourteenthAction,
            fifteenthAction,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            updateChangedFlags(changed2),
            updateChangedFlags(changed3),
            defaults,
            defaults1
        )
    }
}
