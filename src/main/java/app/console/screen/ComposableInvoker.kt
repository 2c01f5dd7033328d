/*
 * Restarts one of two composables with the arguments it captured. Kind 0 calls StatusDot with a
 * Modifier, and any other kind calls CountdownSection.CountdownText with a TextStyle. colorValue
 * is passed to both.
 */
package app.console.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.card.CountdownSection

// Re-invokes a composable with its captured arguments when its scope recomposes.
public class ComposableInvoker(
    public val capturedValue: Any,
    public val changedFlags: Int,
    public val kind: Int,
    public val colorValue: Long
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> StatusDot(
                capturedValue as Modifier,
                colorValue,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            else -> CountdownSection.CountdownText(
                capturedValue as TextStyle,
                colorValue,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
