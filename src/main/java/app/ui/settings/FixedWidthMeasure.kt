package app.ui.settings

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

/**
 * Caps a child at a fraction of the incoming maxWidth, and never widens it past its own intrinsic
 * width.
 */
class FixedWidthMeasure(
  val maxFraction: Float,
) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
  
  /**
   * Width is min(maxWidth × maxFraction, max intrinsic width). With maxWidth 400 and fraction 0.5
   * the cap is 200, so intrinsic 150 stays 150 and intrinsic 300 becomes 200.
   */
  override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
    // Calculate the maximum width based on fraction
    var maxWidth = (constraints.maxWidth * maxFraction).roundToInt()
    
    // Get the preferred width
    val preferredWidth = measurable.maxIntrinsicWidth(constraints.maxHeight)
    
    // Use the smaller of maxWidth and preferredWidth
    val actualWidth = if (preferredWidth <= maxWidth) preferredWidth else maxWidth
    
    // Measure with the width capped at the computed limit
    val placeable = measurable.measure(
      Constraints(
        minWidth = minOf(constraints.minWidth, actualWidth),
        maxWidth = actualWidth,
        minHeight = constraints.minHeight,
        maxHeight = constraints.maxHeight
      )
    )
    
    // Layout with measured width and height
    return scope.layout(actualWidth, placeable.height, placementBlock = PlaceableLayout(placeable))
  }
}
