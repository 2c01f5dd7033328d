package alarm.select

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.settings.UiSettingsBase
import com.ui.unifi.play.R
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.utility.testTag
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar
import ui.toggle.UiToggle

/**
 * One alarm of the list: its time, name and speaker, and its on/off switch. The switch reports
 * the alarm with the new state; a tap on the row opens the alarm by its id.
 */
@Composable
fun AlarmsContentCard(
    alarm: AlarmUiState,
    onCheckedChange: (AlarmUiState) -> Unit,
    onClick: (String) -> Unit,
) {
    UiSettingsBase(
        modifier = Modifier,
        title = "%02d:%02d".format(alarm.hour, alarm.minute),
        subtitle = listOfNotNull(alarm.name, alarm.device?.name).joinToString(" · "),
        trailingContent = { UiToggle(checked = alarm.on, onCheckedChange = { on -> onCheckedChange(alarm.copy(on = on)) }) },
        content = null,
        enabled = true,
        onClick = { onClick(alarm.id) },
    )
}

/**
 * Toolbar of the alarm list. The add action shows only once the list has entries; an empty list
 * offers its own create button.
 */
@Composable
fun AlarmsTopBar(onBack: () -> Unit, alarmsUiState: AlarmsUiState, onAdd: () -> Unit) {
    UiToolbar(
        modifier = Modifier.fillMaxWidth().testTag(Tag.TopAppBar),
        title = stringResource(R.string.create_a_new_alarm),
        navigation = BackAction.Instance,
        onNavigationClicked = onBack,
        actions = {
            if (alarmsUiState.alarms.isNotEmpty()) {
                TextButton(onClick = onAdd) { Text(stringResource(R.string.alarm_add)) }
            }
        },
    )
}
