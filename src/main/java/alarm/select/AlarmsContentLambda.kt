/*
 * Renders the alarms list screen. AlarmsList puts AlarmsTopBar in the scaffold's top bar and
 * chooses the body from the alarm list: EmptyAlarmsState when the list has no entries, otherwise
 * AlarmsCard. AlarmsCard composes one AlarmsContentCard per alarm inside a scrolling, divided
 * column and passes both per-alarm callbacks through unchanged. The empty state's only button runs
 * the same editor callback the top bar receives. Nothing here holds state; everything is read from
 * the AlarmsUiState passed in.
 */
package alarm.select

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import app.ui.button.UiButtonPrimary
import app.ui.columns.UiColumnWithDividers as ColumnWithDividers
import app.ui.scaffold.ScreenScaffold
import com.ui.core.ui.theme.UiTheme as AppTheme
import com.ui.unifi.play.R
import ui.component.list.UiContentCard

// Alarm list content

@Composable
fun AlarmsCard(
    uiState: AlarmsUiState,
    onShowAddAlarmDialog: (AlarmUiState) -> Unit,
    onNavigateToPicker: (String) -> Unit
) {
    // Modifier order matters here. Padding comes before clip and background, so the rounded card
    // surface is inset 16dp from the sides and 8dp from the top instead of also covering that gap.
    UiContentCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.surfaces.layers.card)
    ) {
        // Alarm list
        ColumnWithDividers(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // Every alarm is composed eagerly in list order rather than lazily, so the whole list
            // is laid out at once and the column scrolls it as one block.
            uiState.alarms.forEach { alarm ->
                AlarmsContentCard(alarm, onShowAddAlarmDialog, onNavigateToPicker)
            }
        }
    }
}

@Composable
fun AlarmsList(
    alarmsUiState: AlarmsUiState,
    onNavigateBack: () -> Unit,
    onNavigateToEditor: () -> Unit,
    onNavigateToPicker: (String) -> Unit,
    onShowAddAlarmDialog: (AlarmUiState) -> Unit
) {
    ScreenScaffold(
        topBar = {
            AlarmsTopBar(onNavigateBack, alarmsUiState, onNavigateToEditor)
        },
        content = {
            if (alarmsUiState.alarms.isEmpty()) {
                EmptyAlarmsState(onNavigateToEditor)
            } else {
                AlarmsCard(alarmsUiState, onShowAddAlarmDialog, onNavigateToPicker)
            }
        }
    )
}

@Composable
fun EmptyAlarmsState(onAddAlarm: () -> Unit) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The column is arranged from the top, so the 208dp top padding is what pushes the icon
        // well down the screen.
        Image(
            modifier = Modifier
                .padding(
                    top = 208.dp,
                    bottom = 20.dp
                )
                .size(64.dp),
            painter = painterResource(R.drawable.ic_alarms_no_alarm),
            contentDescription = null,
        )
        Text(
            text = stringResource(2131886167),
            style = AppTheme.typography.heading.medium.copy(
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center
            ),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(2131886166),
            style = AppTheme.typography.body.small.copy(
                color = AppTheme.colors.text.secondary,
                textAlign = TextAlign.Center
            ),
            textAlign = TextAlign.Center
        )
        // weight(1f) claims all height left in the Column, which pushes the button below it to the
        // bottom edge under the texts.
        Spacer(modifier = Modifier.weight(1f))
        UiButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            onClick = onAddAlarm,
            text = stringResource(2131886165)
        )
    }
}
