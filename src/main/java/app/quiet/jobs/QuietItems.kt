/*
 * Lists the quiet-hours rules as tappable rows, one per rule, and each row hands its rule to
 * onQuietClick. Navigation helpers open the form for a new rule or for an existing rule by id.
 */
package app.quiet.jobs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.columns.UiColumnWithDividersScope
import com.ui.core.ui.theme.UiTheme

/**
 * One row a quiet-hours rule: its start and end time, and the speaker it belongs to.
 */
@Composable
fun UiColumnWithDividersScope.QuietItems(quietsUiState: QuietsUiState, onQuietClick: (QuietUiState) -> Unit) {
    quietsUiState.quiets.forEach { quiet ->
        Column(modifier = Modifier.fillMaxWidth().clickable { onQuietClick(quiet) }.padding(16.dp)) {
            // Each part is zero-padded to two digits, so a start of 7:05 and an end of 22:30 read
            // "07:05 - 22:30".
            Text(
                "%02d:%02d - %02d:%02d".format(quiet.startHour, quiet.startMinute, quiet.endHour, quiet.endMinute),
                style = UiTheme.typography.body.large,
                color = UiTheme.colors.text.primary,
            )
            // A rule with no speaker still gets this line, left empty.
            Text(quiet.device?.name.orEmpty(), style = UiTheme.typography.body.small, color = UiTheme.colors.text.secondary)
        }
    }
}

fun NavController.navigateToNewQuiet() = navigate("add_quiet")

/**
 * The route identifies the rule only by its id.
 */
fun NavController.navigateToQuiet(quiet: QuietUiState) = navigate("edit_quiet?id=${quiet.id}")
