/*
 * Captures every argument of a ColorSlider call in a (Composer, Int) function object, so the same
 * call can be repeated later against whichever composer is passed in.
 */
package app.brightness

import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class SettingRowLambda(
    private val modifier: Modifier,
    private val title: String,
    private val color: Long,
    private val isChecked: Boolean,
    private val isEnabled: Boolean,
    private val isSelected: Boolean,
    private val sliderColors: SliderColors,
    private val content: (Composer, Int) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The flags come from the captured changedFlags with bit 1 forced on and passed through
     * updateChangedFlags, while defaultFlags passes through unchanged; p2 is not consulted.
     */
    override fun invoke(p1: Composer, p2: Int) {
        ColorSlider(
            modifier,
            title,
            color,
            isChecked,
            isEnabled,
            isSelected,
            sliderColors,
            content,
            p1, updateChangedFlags(changedFlags or 1), defaultFlags
        )

    }

}
