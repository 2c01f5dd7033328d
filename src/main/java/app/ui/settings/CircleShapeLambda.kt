/*
 * One callable class serves several single-argument callbacks, with its behaviour chosen by the
 * kind passed in. The companion holds one shared instance per kind, and each call dispatches on
 * that kind.
 */
package app.ui.settings

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.GraphicsLayerScope

// Kinds 0 to 5 are no-op text callbacks; kind 6 clips a graphics layer to a circle
class CircleShapeLambda(private val kind: Int) : (Any?) -> Unit {

    companion object {
        val textValidatorA = CircleShapeLambda(0)
        val textValidatorB = CircleShapeLambda(1)
        val textValidatorC = CircleShapeLambda(2)
        val textValidatorD = CircleShapeLambda(3)
        val textValidatorE = CircleShapeLambda(4)
        val textValidatorF = CircleShapeLambda(5)
        val graphicsLayerShape = CircleShapeLambda(6)
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            6 -> {
                // Kind 6 expects a GraphicsLayerScope argument, and any other argument makes this
                // cast throw ClassCastException.
                val scope = p1 as GraphicsLayerScope
                // Setting the shape alone does not cut anything off; clip must also be true for
                // drawing to be clipped to the circle.
                scope.shape = CircleShape
                scope.clip = true
            }
            else -> Unit
        }
    }
}
