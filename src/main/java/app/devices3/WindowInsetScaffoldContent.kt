/*
 * Draws the network section of a settings screen as a column, padded 16 dp on each side, that
 * stacks a section header above the network settings view. The view is fed the given settings
 * state, and it must be invoked from inside an enclosing column, because the operator is an
 * extension on ColumnScope.
 */
package app.devices3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.alarm.settings.NetworkSettingsView
import app.alarm.settings.SettingsState
import app.ui.screens.TextStyles
import app.ui.devices.SectionComponents
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R

internal class WindowInsetScaffoldContent(val uiState: SettingsState) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            val stringResource = stringResource(R.string.network)
            // The theme's heading style gets its line height fixed at 20 dp before it is used for
            // the header.
            val withDpLineHeight =
                TextStyles.withDpLineHeight(
                    UiTheme.typography.primary.heading,
                    20.dp
                )
            // The copy overrides only the colour, replacing it with the theme text colour and
            // keeping the rest of the heading style.
            SectionComponents.SectionHeader(
                header = stringResource,
                style = withDpLineHeight.copy(
                    color = UiTheme.colors
                            .text().color
                )
            )
            // This is placed after the header so that it renders below it, and null is passed as
            // the first argument alongside the state.
            NetworkSettingsView.MyTheme(null, uiState)
        }
    }
}
