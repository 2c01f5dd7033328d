/*
 * Compose screen showing the details of a discovered device. The entry composable gets its view
 * model from Hilt, collects its state with lifecycle awareness and hands it to a content
 * composable that takes only plain values. The content renders a back-navigating toolbar, a device
 * header, an information card and one clickable settings row that calls dispatchEvent.
 */
package app.devices3

import com.ui.unifi.play.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.audio3.DeviceHeader
import app.navigation.NavigateUpAction
import app.ui.card.DeviceInformation
import app.ui.scaffold.WindowInsetHandlingScaffold
import app.ui.settings.UiSettingsBase
import com.ui.unifi.play.device.presentation.DiscoveredDeviceDetailViewModel
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.utility.testTag
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.viewmodel.data.device.DeviceHeaderInfoData
import com.ui.unifi.play.viewmodel.data.device.DeviceInformationUiState
import ui.component.list.UiContentCard
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

@Composable
fun DeviceDetailScreen(
	viewModel: DiscoveredDeviceDetailViewModel = hiltViewModel(),
	navigateUp: NavigateUpAction,
	dispatchEvent: () -> Unit
) {
	// Updates while the lifecycle is at least started, and recomposes DeviceDetailContent with
	// each new state.
	val uiState by viewModel.state.collectAsStateWithLifecycle()
	DeviceDetailContent(uiState, navigateUp, dispatchEvent)
}

@Composable
fun DeviceDetailContent(uiState: DiscoveredDeviceUiState, navigateUp: NavigateUpAction, dispatchEvent: () -> Unit) {
	// remember has no keys, so this is built from the first uiState and is not rebuilt when later
	// states arrive. The IP address is always null here. A null or blank version becomes null; for
	// example, "" yields null.
	val placeholderInfo = remember {
		DeviceInformationUiState(
			name = uiState.name,
			model = uiState.model,
			ipAddress = null,
			firmwareVersion = uiState.version?.takeUnless(String::isNullOrBlank),
			macAddress = uiState.mac
		)
	}
	WindowInsetHandlingScaffold(
		topBar = {
			UiToolbar(
				modifier = Modifier
					.fillMaxWidth()
					.testTag(Tag.TopAppBar),
				title = stringResource(R.string.play_navigation_destination_device_details_destination_title),
				navigation = BackAction.Instance,
				onNavigationClicked = navigateUp
			)
		}
	) {
		// The whole body scrolls vertically, with 16dp between the header and the card section.
		Column(
			modifier = Modifier
				.fillMaxSize()
				.verticalScroll(rememberScrollState()),
			verticalArrangement = Arrangement.spacedBy(16.dp)
		) {
			// The header gets only the name and model, and its action ignores both arguments and
			// does nothing.
			DeviceHeader(
				headerInfo = DeviceHeaderInfoData(
					name = uiState.name,
					model = uiState.model
				),
				action = { _, _ -> }
			)

			// Horizontal padding applies only to the cards, so the header above keeps the full
			// width.
			Column(
				modifier = Modifier.padding(horizontal = 16.dp),
				verticalArrangement = Arrangement.spacedBy(16.dp)
			) {
				//Device Information
				DeviceInformation(placeholderInfo)
				UiContentCard {
					// The title is one of two strings chosen by isNewDevice, and tapping the row
					// calls dispatchEvent with no arguments.
					UiSettingsBase(
						modifier = Modifier,
						title = stringResource(if (uiState.isNewDevice) R.string.string_7f120121 else R.string.string_7f120120),
						textColor = UiTheme.colors.text.link,
						trailingContent = null,
						content = null,
						enabled = true,
						onClick = dispatchEvent
					)
				}
			}
		}
	}
}
