package alarm.actions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.UiButtonPlain
import com.ui.unifi.play.R

/**
 * The actions under the alarm form: test the alarm on its speaker (stop while it rings), and
 * delete it. A null action hides its button.
 */
@Composable
fun AlarmActions(modifier: Modifier?, isTestingAlarm: Boolean, onTest: (() -> Unit)?, onDelete: (() -> Unit)?) {
    Column((modifier ?: Modifier).fillMaxWidth().padding(horizontal = 16.dp)) {
        if (onTest != null) {
            UiButtonPlain(
                modifier = Modifier.fillMaxWidth(),
                onClick = onTest,
                text = stringResource(if (isTestingAlarm) R.string.stopAlarm else R.string.intercom_call_dialog_success_start),
            )
        }
        if (onDelete != null) {
            UiButtonPlain(
                modifier = Modifier.fillMaxWidth(),
                onClick = onDelete,
                text = stringResource(R.string.all_context_delete),
            )
        }
    }
}
