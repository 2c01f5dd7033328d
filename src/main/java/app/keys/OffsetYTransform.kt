package app.keys

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Dp

class OffsetYTransform(
    private val offsetPx: Dp,
    private val offsetState: MutableState<Offset>,
) : (GraphicsLayerScope) -> Unit {
    /**
     * If offsetPx converts to 800 px, with a height of 200 and y of 100, this gives 400 - (100 +
     * 100) = 200.
     */
    override fun invoke(scope: GraphicsLayerScope) {
        // Moves the layer so its vertical center sits at half of the given height.
        val translationY = with(scope) { offsetPx.toPx() } / 2 - (scope.size.height / 2 + offsetState.value.y)
        scope.translationY = translationY
    }
}
