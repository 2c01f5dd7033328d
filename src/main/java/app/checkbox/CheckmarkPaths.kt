/*
 * Holds a checkbox's stroke and corner radius plus path objects created once per instance and
 * refilled by each draw.
 */
package app.checkbox

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.drawscope.Stroke

class CheckmarkPaths(
    val stroke: Stroke, val cornerRadius: CornerRadius,
) {
    val checkPath = Path()
    val pathMeasure = PathMeasure()
    val pathToDraw = Path()
}
