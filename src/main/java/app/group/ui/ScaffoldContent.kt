/*
 * Lays out the create-group body as one spaced column: the name field, or a hint card when no
 * device is ungrouped, then the broadcasting mode selector and the device list.
 */
package app.group.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.broadcast.GroupSection
import app.broadcast.GroupState
import app.broadcast.ModeSelector
import com.ui.unifi.play.R
import app.ui.screens.NameFieldState
import app.ui.screens.NameField
import app.ui.screens.withContentPadding
import com.ui.core.ui.component.settings.UiSettingsCard
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode

/**
 * Keeps no state of its own: CreateGroupForm builds a new instance on each recomposition, and it
 * only carries the arguments into Content.
 */
class ScaffoldContent(

	val state: CreateGroupUiState,
	val headerState: NameFieldState,
	val onEvent: (StreamBroadcastingMode) -> Unit,
	val selectState: GroupState,

) {
	@Composable
	fun Content() =
		Column(
			modifier = Modifier.fillMaxSize().withContentPadding(),
			verticalArrangement = Arrangement.spacedBy(16.dp),
			horizontalAlignment = Alignment.Start,
		) {
			// Without any device outside a group only the hint card is shown
			if (state.devices.none { it.groupId == null }) {
				// Example: if every device has a groupId, the name field is replaced by the hint
				// card, so no name can be typed.
				UiSettingsCard(
					content = UiSettingsCardContent
				)
			} else {
				NameField(
					state = headerState,
					title = stringResource(R.string.create_group_message),
					hint = stringResource(R.string.group_name)
				)
			}

			// Selecting a mode only calls onEvent; the shown mode changes once
			// state.broadcastingMode does.
			ModeSelector(
				mode = state.broadcastingMode,
				onModeSelected = onEvent
			)

			GroupSection(selectState, state.devices)
		}

}
