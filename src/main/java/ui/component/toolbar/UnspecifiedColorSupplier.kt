/*
 * A function object that returns Color.Unspecified on every call, usable wherever a () -> Color is
 * expected.
 */
package ui.component.toolbar

import androidx.compose.ui.graphics.Color

object UnspecifiedColorSupplier : () -> Color {
    override fun invoke(): Color = Color.Unspecified
}
