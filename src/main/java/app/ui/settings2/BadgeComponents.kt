/*
 * Shows a count as a small rounded pill: the count is put into a localized string resource, and
 * that text is drawn in a single line in the brand's strong accent color over its weak accent
 * fill.
 */
package app.ui.settings2

import com.ui.unifi.play.R
import app.ui.screens.withDpLineHeight
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme as AppTheme

@Composable
fun Badge(count: Int) {
    val context = LocalContext.current
    // The count is the format argument of the string resource, so a call with 3 shows that
    // resource formatted with 3.
    val format = context.getString(R.string.bits_per_count, count)

    // The clip comes before the background, so the fill takes the 16dp rounded shape; heightIn
    // sets only a 24dp minimum, so larger text can make the pill taller.
    Box(
        modifier =
            Modifier
                .heightIn(min = 24.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(AppTheme.colors.accents.brand.weak),
        contentAlignment = Alignment.Center
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 8.dp),
            text = format,
            color = AppTheme.colors.accents.brand.strong,
            maxLines = 1,
            style = AppTheme.typography.body.small.withDpLineHeight(16.dp)
        )
    }
}
