/*
 * Holds every argument of TextComponents.SizedText so the call can be replayed later as a
 * (Composer, Int) function, using the given composer and the stored flags.
 */
package app.nav.graph

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

class SizedTextComposable(
    val modifier: Modifier,
    val text: String,
    val disabled: Boolean,
    val fontSize: TextUnit?,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Any?, Any?, Any> {

    override fun invoke(p0: Any?, p1: Any?): Any {
        // The first argument must be a Composer and the second an Int, or the casts throw.
        val composer = p0 as Composer
        p1 as Int
        TextComponents.SizedText(
            modifier,
            text,
            disabled,
            fontSize,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
        return Unit
    }
}
