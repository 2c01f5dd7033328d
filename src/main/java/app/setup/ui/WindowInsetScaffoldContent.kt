/*
 * Lays out the Wi-Fi selection screen for wireless setup. A status indicator fills the background
 * box, and a padded column drawn on top holds a heading block and a scrollable card of Wi-Fi rows.
 * The fetch flag and the subtitle flag together choose the background drawable and resource. The
 * subtitle flag also decides whether the second text line appears. Clicks on the rows reach the
 * supplied callback through WifiListContent.
 */
package app.setup.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ui.unifi.play.R
import com.ui.unifi.play.viewmodel.data.WifiItemData
import com.ui.core.ui.theme.UiTheme
import app.ui.screens.LoadingDots
import app.ui.screens.withDpLineHeight
import ui.component.list.UiContentCard

@Composable
fun ColumnScope.WindowInsetScaffoldContent(
    state: WirelessSetupSelectWifiUiState,
    showSubtitle: Boolean,
    viewModel: (WifiItemData) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Icon and text resources shown behind the list, depending on the fetch state.
        val icons = if (!state.fetchingWifi && !showSubtitle) {
            // The no-Wi-Fi drawable is picked only when fetching has stopped and no subtitle is
            // shown. For example, fetchingWifi=false with showSubtitle=true still picks the
            // scanning drawable.
            Pair(R.drawable.ic_no_wifi_found, 2131887260)
        } else {
            Pair(R.drawable.ic_scanning_wifi, 2131887262)
        }
        // It is drawn first inside the Box, so the columns that follow paint over it.
        LoadingDots(state.fetchingWifi, 0, icons.first, icons.second)
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(2131887266),
                    style = UiTheme.typography.heading.large.withDpLineHeight(36.dp)
                )
                if (showSubtitle) {
                    Text(
                        text = stringResource(2131887264),
                        style = UiTheme.typography.body.medium.withDpLineHeight(20.dp)
                    )
                }
            }
            // The weight inside the padded outer Column gives the list the height left after the
            // heading block, which bounds the viewport of the scrolling Column inside it.
            Column(modifier = Modifier.weight(1f)) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                ) {
                    // Variant 1 wraps the rows in the divider column.
                    UiContentCard(content = { WifiListContent(state, viewModel, 1) })
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }
}
