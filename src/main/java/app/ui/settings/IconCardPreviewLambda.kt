/*
 * Stores an icon, a colour value, an enabled flag and a click handler, then renders them through
 * ValueTextIcon when invoked as a composable.
 */
package app.ui.settings

import androidx.compose.ui.graphics.Color

import androidx.compose.runtime.Composable
import com.ui.core.ui.common.CommonIcon

class IconCardPreviewLambda(
    private val icon: CommonIcon,
    private val value: Long,
    private val enabled: Boolean,
    private val onClick: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Converting to ULong selects Color's raw-bits constructor, so value must already hold
        // Compose's packed colour encoding rather than an ARGB number.
        ValueTextIcon(
            icon, Color(value.toULong()), enabled, onClick
        )
    }
}
