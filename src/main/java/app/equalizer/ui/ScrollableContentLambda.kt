/*
 * Renders the preset list inside a scrollable column of divided rows. It hands gains, preset and
 * callback to DividerListLambda slot 0, which emits one row per preset.
 */
package app.equalizer.ui

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.design.layout.UiColumns
import app.presets.select.PresetSelectCallback

class ScrollableContentLambda(
    val gains: s9.b?, val preset: PresetItem?,
    val callback: PresetSelectCallback?,
) : a8.n_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Jumps to the end of the group when the change flags and composer state allow, which
        // leaves the earlier output in place.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Lista desplazable de como máximo 284dp de alto
            val modifier = Modifier
                .heightIn(max = 284.dp)
                .verticalScroll(ScrollKt.rememberScrollState(0, composer, 0, 1))
            // rememberScrollState keeps the scroll offset, starting at 0, across recompositions,
            // and heightIn caps the column so a longer list scrolls inside it.
            UiColumns.UiColumnWithDividers(
                modifier, null,
                ComposableLambdaKt.composableLambda(
                    composer, -549942184, true, DividerListLambda(gains, preset, callback, 0),
                ),
                composer, 384, 2,
            )
        }
        return N7.z_2.a
    }
}
