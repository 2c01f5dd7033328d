/*
 * Replays a clickable text label with the captured modifier, label and click callback when invoked
 * with a Composer and an Int. Variant 0 draws TextComponents.ActionText, and every other variant
 * draws DeviceCardComposables.ActionLabel.
 */
package app.nav.graph

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.audio3.DeviceCardComposables

class TextComposable(
    val modifier: Modifier,
    val label: String,
    val onClick: Function0<Unit>,
    val flags: Int,
    val variant: Int
) : Function2<Any?, Any?, Any> {

    override fun invoke(p0: Any?, p1: Any?): Any {
        val composer = p0 as Composer
        p1 as Int
        // Both branches pass the same arguments and the same adjusted flags, so variant only
        // selects which composable draws the label.
        when (variant) {
            0 -> {
                TextComponents.ActionText(
                    modifier = modifier,
                    label = label,
                    onClick = onClick,
                    composer = composer,
                    changedFlags = updateChangedFlags(flags or 1)
                )
                return Unit
            }
            else -> {
                DeviceCardComposables.ActionLabel(
                    modifier = modifier,
                    label = label,
                    onClick = onClick,
                    composer = composer,
                    changedFlags = updateChangedFlags(flags or 1)
                )
                return Unit
            }
        }
    }
}
