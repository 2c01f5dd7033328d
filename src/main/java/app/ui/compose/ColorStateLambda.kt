package app.ui.compose

import androidx.compose.ui.graphics.Color

/**
 * Stateless. Case 0 ignores all arguments and returns Unit, and other cases return the first
 * argument as a Color.
 */
class ColorStateLambda(
    val caseIndex: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        return when (caseIndex) {
            0 -> Unit
            else -> p1 as Color
        }
    }

    companion object {
        // Slider slot content that draws nothing.
        @JvmField
        val emptySliderContent = ColorStateLambda(0)

        // Returns the given color unchanged.
        @JvmField
        val unchangedColor = ColorStateLambda(1)
    }
}
