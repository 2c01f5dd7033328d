/*
 * Holds three untyped arguments and an optional action, then casts them on invoke to the types
 * that the chosen composable needs. Kind 0 draws a StatusRow, kind 1 a QuietScaffold, and any
 * other kind a DeviceVolumeRow.
 */
package app.group.ui

import app.alarm.settings.DeviceState2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.ui.core.ui.common.CommonIcon
import com.ui.unifi.play.quiet.presentation.QuietViewModel
import quiet.QuietScaffold
import app.volume.Device2
import volume.DeviceVolumeRow

/**
 * The casts are not checked against kind. The caller must pass first, second and third in the
 * order and types of the branch that kind selects, or invoke throws a ClassCastException.
 */
class DeferredComposable(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val onActionClick: (() -> Unit)?,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {

        when ( kind ) {

            // Kind 0 and the default branch both need onActionClick. A null action there throws at
            // the !! when invoke runs.
            0 -> StatusRow(
                modifier =  first as Modifier,
                title = second as String,
                trailing = third as DeviceState2,
                onActionClick = onActionClick!!
            )

            // Only this branch takes a null action, because QuietScaffold receives it as
            // onOpenWave as it is.
            1 -> QuietScaffold(
                viewModel = first as QuietViewModel,
                title = second as String,
                navController = third as NavController,
                onOpenWave = onActionClick,
            )

            else  -> DeviceVolumeRow(
                device =  first as Device2,
                setDeviceVolume =  second as (Any?, Any?) -> Unit,
                icon = third as CommonIcon,
                onActionClick = onActionClick!!
            )

        }

    }
}
