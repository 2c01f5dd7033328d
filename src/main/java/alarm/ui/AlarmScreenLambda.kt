/*
 * Composable callback that draws one of two alarm screens, chosen by switchIndex, and passes them
 * the stored view model, navigation controller and current composer.
 */
package alarm.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import com.ui.unifi.play.alarm.presentation.AlarmViewModel

internal class AlarmScreenLambda(
    val alarmViewModel: AlarmViewModel,
    val navController: NavController,
    val flags: Int,
    val switchIndex: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (switchIndex) {
            // The incoming changed argument is ignored; the stored flags, with bit 1 forced on, go
            // through updateChangedFlags instead, so flags 4 becomes 5 first.
            0 -> AlarmScreens.showAlarmPrimary(
                alarmViewModel,
                navController,
                composer,
                updateChangedFlags(flags or 1),
            )
            else -> AlarmScreens.showAlarmSecondary(
                alarmViewModel,
                navController,
                composer,
                updateChangedFlags(flags or 1),
            )
        }
    }
}
