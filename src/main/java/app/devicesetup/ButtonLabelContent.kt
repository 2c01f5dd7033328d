/*
 * Draws a button's label text from a string resource at 16 sp, cutting it with an ellipsis when it
 * is too long.
 */
package app.devicesetup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

object ButtonLabelContent {
    @Composable
    fun RowScope.Label() {
        Text(
            text = stringResource(2131886832),
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
