/*
 * Fills a column with a loading indicator at the top and a single tappable text row pinned to the
 * bottom, as a composable function object given the caller's column scope. Tapping the row runs
 * the callback passed in at construction.
 */
package app.consent.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.screens.LoadingDots
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R
import ui.component.toolbar.UiToolbarDefaults

class ScaffoldBodyContent(
    private val navController: () -> Unit
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(
        thisActivity: ColumnScope
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LoadingDots()
            // The weighted spacer takes all height left over, which pushes the text row to the
            // bottom of the full-size column.
            Spacer(modifier = Modifier.weight(1f))
            // Padding comes before clip and clickable, so the bottom 24 dp of the row's height
            // stays a gap and only the area above it is rounded and reacts to taps.
            Box(
                modifier = Modifier
                    .height(UiToolbarDefaults.ContainerSize.dp)
                    .fillMaxWidth()
                    .padding(bottom = 24.dp)
                    .clip(CircleShape)
                    .clickable(onClick = navController),
                contentAlignment = Alignment.Center
            ) {
                // Kept to one centred line, cut with an ellipsis when too long.
                Text(
                    text = stringResource(2131887038),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.color_primary),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = UiTheme.typography.body.medium
                )
            }
        }
    }
}
