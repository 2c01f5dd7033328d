/*
 * Wraps one set of Constraints as a function that measures any Measurable with it.
 */
package app.ui.columns

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class MeasureWithConstraints(
    private val constraints: Constraints
) : (Measurable) -> Placeable {
    override fun invoke(it: Measurable): Placeable = it.measure(constraints)
}
