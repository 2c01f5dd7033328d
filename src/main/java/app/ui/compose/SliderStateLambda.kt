/*
 * A three-argument slot lambda whose behavior is fixed by the constructor used. The colors form
 * draws the volume track for the SliderState in p1. The content form draws SettingsSwitchIcon, and
 * p2 and p3 are ignored.
 */
package app.ui.compose

import androidx.compose.material3.SliderState

class SliderStateLambda private constructor(
    val caseIndex: Int,
    val enabled: Boolean,
    val content: Any,
) : (Any?, Any?, Any?) -> Any? {
    constructor(
        state: SliderColors2,
        isEnabled: Boolean,
    ) : this(0, isEnabled, state)

    constructor(
        isEnabled: Boolean,
        content: () -> Unit
    ) : this(1, isEnabled, content)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseIndex) {
            // null fills the Modifier slot that VolumeSliderBar passes as Modifier.
            0 -> VolumeSliderDefaults.sliderContent(p1 as SliderState, null, content as SliderColors2, enabled)
            else -> SettingsSwitchIcon(enabled = enabled, content = content as () -> Unit)
        }
    }
}
