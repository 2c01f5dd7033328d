/*
 * Shows the app name string resource as a full-width, centered title in the theme's primary text
 * color and medium title style.
 */
package app.consent.ui

import com.ui.unifi.play.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.screens.withDpLineHeight
import com.ui.core.ui.theme.UiTheme

@Composable
fun ThemedTitle() {
    // Arrangement.Center centers the Text in the row, while TextAlign.Center centers each line
    // once a long name wraps.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        val text = stringResource(R.string.app_name)
        // Text past two lines is cut off and ends with an ellipsis.
        Text(
            text,
            color = UiTheme.colors.text.primary,
            style = UiTheme.typography.title.medium.withDpLineHeight(20.dp),
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
