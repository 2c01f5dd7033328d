/*
 * Applies a string entered on an alarm screen to the view model, either as a rename or as a device
 * selection, and then navigates back.
 */
package alarm.ui

import androidx.navigation.NavController
import com.ui.unifi.play.alarm.presentation.AlarmViewModel

internal class AlarmActionLambda(
        val alarmViewModel: AlarmViewModel,
        val navController: NavController,
        val switchIndex: Int,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // Only index 0 renames; every other index, including negative ones, selects a device.
        when (switchIndex) {
            0 -> {
                alarmViewModel.renameAlarm(value)
                navController.navigateUp()
            }
            else -> {
                alarmViewModel.selectDevice(value)
                navController.navigateUp()
            }
        }
    }
}
