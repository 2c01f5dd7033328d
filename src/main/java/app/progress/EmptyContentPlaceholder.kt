/*
 * Shows the empty state for a group with no volumes: a spacer, a centred title, a centred
 * secondary line, and then an icon that fills a full-size box. Content is an extension on
 * ColumnScope, so it can only be called from inside a Column, which stacks these children top to
 * bottom.
 */
package app.progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.withDpLineHeight

object EmptyContentPlaceholder {
    @Composable
    fun ColumnScope.Content() {
        // The section spacing from the theme dimensions sets the gap above the title.
        Spacer(modifier = Modifier.height(app.dimens.AppTheme.dimensions().sectionSpacing))
        Text(
            text = stringResource(R.string.message_group_no_volumes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            style = app.style.AppTheme.typography().title.large
                .withDpLineHeight(28.dp)
                .copy(
                    color = app.style.AppTheme.colors().textColors().primary,
                    textAlign = TextAlign.Center
                )
        )
        // The sub text has 8.dp of side padding against 24.dp for the title, so it can run wider
        // than the heading above it.
        Text(
            text = stringResource(R.string.message_group_no_volumes_sub_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            style = app.style.AppTheme.typography().body.medium
                .withDpLineHeight(20.dp)
                .copy(
                    color = app.style.AppTheme.colors().textColors().secondary,
                    textAlign = TextAlign.Center
                )
        )
        // The box asks for the full size the column offers, and the icon inside also fills it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Color.Unspecified leaves the drawable's own colours untouched instead of tinting it
            // with the content colour.
            Icon(
                painter = painterResource(R.drawable.group_empty),
                contentDescription = "Empty content icon",
                modifier = Modifier.fillMaxSize(),
                tint = Color.Unspecified
            )
        }
    }
}
