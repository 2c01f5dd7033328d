package app.alarm.name

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.group.ui.NameEditContent
import com.ui.unifi.play.R

/**
 * Names an alarm. onSave gets the new name (AlarmActionLambda kind 0 renames the alarm and goes
 * back).
 */
@Composable
fun AlarmNameScreen(alarmName: String, navigateUp: () -> Unit, onSave: (String) -> Unit) {
    NameEditContent(
        title = stringResource(R.string.field_name),
        initialName = alarmName,
        maxLength = 32,
        navigateUp = navigateUp,
        onSave = onSave,
    )
}
