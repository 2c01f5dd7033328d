/*
 * Captures the arguments of TextComponents.StyledText, including maxLines, and replays that call
 * when invoked with a Composer and an Int, passing the stored default flags through unchanged.
 */
package app.nav.graph

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

class StyledTextComposable(
    val modifier: Modifier,
    val text: String,
    val disabled: Boolean,
    val fontSize: TextUnit?,
    val maxLines: Int,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Any?, Any?, Any> {

    override fun invoke(p0: Any?, p1: Any?): Any {
        val composer = p0 as Composer
        p1 as Int
        TextComponents.StyledText(
            modifier,
            text,
            disabled,
            fontSize,
            maxLines,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
        return Unit
    }
}
