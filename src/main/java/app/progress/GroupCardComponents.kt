/*
 * Draws the card shown before any group exists: an add icon, a bold title and a caption, laid out
 * in a centred column. Tapping the card goes through a remembered GroupClickAction of kind
 * KIND_GROUP, so the caller's callback receives the whole GroupUiState. The enabled flag has two
 * effects: it is passed to the Card, and it fades the content through alpha.
 */
package app.progress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.groups.GroupUiState
import com.ui.unifi.play.R
import app.nav.graph.TextComponents
import com.ui.core.ui.theme.UiTheme

object GroupCardComponents {
    @Composable
    fun groupCard(
        modifier: Modifier,
        enabled: Boolean,
        groupUiState: GroupUiState,
        onClick: ((Any?) -> Unit)?
    ) {
        // The card has no fixed height. heightIn(min = 200.dp) lets it grow with longer text, and
        // elevation 0.dp draws it flat on the surfaceVariant colour.
        Card(
            onClick = remember(onClick, groupUiState) {
                GroupClickAction(
                    onClick,
                    groupUiState,
                    GroupClickAction.KIND_GROUP
                )
            },
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 200.dp),
            enabled = enabled,
            shape = RoundedCornerShape(10.dp),
            backgroundColor = colorResource(id = R.color.md_theme_surfaceVariant),
            elevation = 0.dp
        ) {
            Column(
                modifier = Modifier
                    .padding(top = 48.dp, bottom = 32.dp)
                    .alpha(if (enabled) 1f else .3f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.add_group_widget),
                    modifier = Modifier
                        .size(48.dp),
                    tint = colorResource(id = R.color.md_theme_secondary),
                    contentDescription = null
                )
                TextComponents.BoldTitle(
                    text = stringResource(id = R.string.message_add_your_first_group),
                )
                // The two padding calls add up: 8.dp on each side plus 8.dp below, on top of the
                // column's 8.dp spacing.
                Text(
                    text = stringResource(id = R.string.message_group_instruction),
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .padding(bottom = 8.dp),
                    color = colorResource(id = R.color.md_theme_onSurfaceVariant),
                    textAlign = TextAlign.Center,
                    style = UiTheme.typography.caption
                )
            }
        }
    }
}
