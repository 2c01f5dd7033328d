/*
 * Names a composable color source so that tints can be compared and printed.
 */
package content.description

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class Tint(
    val name: String,
    val tintColor: @Composable () -> Color
) {
    /**
     * Compares only by name, ignoring the lambda, and hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        return other is Tint && other.name == name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString() = "CommonIcon.Tint[$name]"
}
