/*
 * Provides a clickable modifier whose press feedback is an unbounded ripple.
 */
package app.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Clickable with an unbounded ripple, as for an icon. */
fun Modifier.rippleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    composed {
        // composed lets remember keep one interaction source per use across recompositions.
        // Passing enabled as false makes the element ignore clicks.
        clickable(remember { MutableInteractionSource() }, ripple(bounded = false), enabled, onClick = onClick)
    }
