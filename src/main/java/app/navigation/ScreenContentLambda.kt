/*
 * Renders one navigation destination, picked by an index fixed when the object is built: three
 * group screens, the quiet list, detail, settings and two pickers, then the alarm list, detail,
 * name and four pickers. Each branch gets its view models through Hilt, either scoped to the
 * current back stack entry or to the parent graph's entry. The picker branches also get the quiet
 * or alarm view model from the back stack. They write their result into that view model's state
 * and only then navigate up. Most branches also compose an event observer, which collects the view
 * model's action or message flow and reacts through the NavController.
 */
package app.navigation

import alarm.ui.AlarmActionLambda
import alarm.ui.AlarmScreens
import app.alarm.ui.HandleEvents
import app.alarm.name.AlarmNameScreen
import alarm.select.AlarmSelectDurationScreen
import alarm.select.AlarmSelectRepeatScreen
import alarm.select.AlarmSelectSoundScreen
import alarm.select.AlarmsScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ui.unifi.play.alarm.presentation.AlarmSelectDurationViewModel
import com.ui.unifi.play.alarm.presentation.AlarmSelectRepeatViewModel
import com.ui.unifi.play.alarm.presentation.AlarmSelectSoundViewModel
import com.ui.unifi.play.alarm.presentation.AlarmViewModel
import com.ui.unifi.play.alarm.presentation.AlarmsViewModel
import com.ui.unifi.play.common.presentation.SelectDeviceViewModel
import com.ui.unifi.play.quiet.presentation.QuietSelectWindDownViewModel
import com.ui.unifi.play.quiet.presentation.QuietViewModel
import com.ui.unifi.play.quiet.presentation.QuietsViewModel
import app.alarm.settings.DeviceScreen as SelectDeviceScreen
import kotlinx.coroutines.flow.update
import app.group.ui.EditGroupDeviceScreen
import logging.AppLogger
import app.quiet.QuietScreens
import app.quiet.ui.QuietEventHandler
import app.quiet.jobs.QuietSelectWindDown
import app.quiet.jobs.QuietsScreen
import app.compose.ScreenContent

// Content of the navigation destinations; screenIndex picks which screen is shown.
class ScreenContentLambda(
    val navController: NavController,
    val screenIndex: Int,
) : ScreenContent {
    /**
     * Composes only the branch chosen by screenIndex; because screenIndex is a val, a given
     * instance shows the same screen on every recomposition.
     */
    @Composable
    override fun invoke(
        lambdaScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Indices 0 to 14 each map to one screen; any other value, including negative numbers or
        // anything above 14, falls through to the duration picker.
        when (screenIndex) {
            0 -> {
                // The three group branches need no view model here and only receive an action that
                // pops the back stack through navController.
                app.group.ui.CreateGroupContent(
                    navAction = NavigateUpAction(navController),
                )
            }

            1 -> {
                EditGroupDeviceScreen(
                    navigateUp = NavigateUpAction(navController),
                )
            }

            2 -> {
                app.group.ui.RenameGroupScreen(
                    navigateUp = NavigateUpAction(navController),
                )
            }

            3 -> {
                // Shares the view model with the parent graph's entry when there is a parent route.
                val parentRoute = navBackStackEntry.destination.parent?.route
                val quietsViewModel: QuietsViewModel = if (parentRoute == null) {
                    hiltViewModel()
                } else {
                    // Keyed on navBackStackEntry, so the parent lookup runs once per entry instead
                    // of on every recomposition; getBackStackEntry throws if the parent route is
                    // not on the back stack.
                    val parentEntry = remember(navBackStackEntry) {
                        navController.getBackStackEntry(parentRoute)
                    }
                    // Scoping to the parent entry lets every destination under the same parent
                    // graph receive the same QuietsViewModel instance.
                    hiltViewModel(parentEntry)
                }
                QuietsScreen(
                    viewModel = quietsViewModel,
                )
            }

            4 -> {
                // hiltViewModel() with no owner scopes to this entry, so the detail (4) and
                // settings (5) branches each hold a separate QuietViewModel when they sit on
                // different entries.
                val quietViewModel: QuietViewModel = hiltViewModel()
                QuietScreens.QuietScreen(
                    viewModel = quietViewModel,
                    navController = navController,
                )
                // Composed after the screen in the same branch, so the actions flow is observed
                // for as long as this destination stays in composition.
                QuietEventHandler.ObserveEvents(
                    quietViewModel.actions,
                    navController,
                )
            }

            5 -> {
                val quietViewModel: QuietViewModel = hiltViewModel()
                QuietScreens.QuietSettingsScreen(
                    viewModel = quietViewModel,
                    navController = navController,
                )
                QuietEventHandler.ObserveEvents(
                    quietViewModel.actions,
                    navController,
                )
            }

            6 -> {
                val deviceViewModel: SelectDeviceViewModel = hiltViewModel()
                // Unlike the device view model above, this one comes from
                // QuietScreens.obtainQuietViewModel with the entry and controller, not from a
                // plain hiltViewModel() call.
                val quietViewModel =
                    QuietScreens.obtainQuietViewModel(navBackStackEntry, navController)
                SelectDeviceScreen(
                    viewModel = deviceViewModel,
                    { selectedId: String ->
                        quietViewModel.select(selectedId)
                        // select runs before navigateUp, so the chosen id is stored in the quiet
                        // view model before this picker is popped.
                        navController.navigateUp()
                    }
                )
                QuietEventHandler.ObserveEvents(
                    quietViewModel.actions,
                    navController,
                )
            }

            7 -> {
                val quietSelectWindDownViewModel: QuietSelectWindDownViewModel = hiltViewModel()
                val quietViewModel =
                    QuietScreens.obtainQuietViewModel(navBackStackEntry, navController)

                // The navigateUp lambda reads selectedWindDown when the user leaves, not at
                // composition time, so it copies the latest choice into the quiet state.
                QuietSelectWindDown(
                    viewModel = quietSelectWindDownViewModel,
                    navigateUp = {
                        val windDown = quietSelectWindDownViewModel.selectedWindDown
                        quietViewModel.state.update { it.copy(windDown = windDown) }
                        navController.navigateUp()
                    }
                )
                QuietEventHandler.ObserveEvents(
                    quietViewModel.actions,
                    navController,
                )
            }

            8 -> {
                // Shares the view model with the parent graph's entry when there is a parent route.
                val parentRoute = navBackStackEntry.destination.parent?.route
                // Same parent-graph sharing as branch 3, so sibling alarm destinations under one
                // parent graph see one AlarmsViewModel.
                val alarmsViewModel: AlarmsViewModel = if (parentRoute == null) {
                    hiltViewModel()
                } else {
                    val parentEntry =
                        remember(navBackStackEntry) {
                            navController.getBackStackEntry(parentRoute)
                        }
                    hiltViewModel(parentEntry)
                }
                AlarmsScreen(viewModel = alarmsViewModel)
            }

            9 -> {
                val alarmPrimaryViewModel: AlarmViewModel = hiltViewModel()
                // AlarmScreens is Java written against the Composer: it takes the current one.
                AlarmScreens.showAlarmPrimary(alarmPrimaryViewModel, navController, currentComposer, 0)
                // HandleEvents collects messageEventsFlow and hands the events to navController;
                // the alarm branches 10 to 14 and the default branch compose it the same way.
                HandleEvents(
                    alarmPrimaryViewModel.messageEventsFlow,
                    navController,
                )
            }

            10 -> {
                val alarmViewModel: AlarmViewModel = hiltViewModel()
                AlarmScreens.showAlarmSecondary(alarmViewModel, navController, currentComposer, 0)
                HandleEvents(
                    alarmViewModel.messageEventsFlow,
                    navController,
                )
            }

            11 -> {
                // The route argument named alarmName is read as the alarm's identifier; arguments
                // or the key itself may be missing, and both cases yield null.
                val alarmId = navBackStackEntry.arguments?.getString("alarmName")
                if (alarmId != null) {
                    // The name screen, its event handler and its action all use the view model
                    // from rememberAlarmViewModel, which is tied to this entry and controller.
                    val alarmViewModel = AlarmScreens.rememberAlarmViewModel(navBackStackEntry, navController, currentComposer)
                    AlarmNameScreen(
                        alarmId,
                        { navController.navigateUp() },
                        AlarmActionLambda(alarmViewModel, navController, 0),
                    )
                    HandleEvents(
                        alarmViewModel.messageEventsFlow,
                        navController,
                    )
                } else {
                    // With no argument, nothing is composed for this destination apart from the
                    // logged warning.
                    AppLogger.warn("Missing argument `alarmName`")
                }
            }

            12 -> {
                val deviceViewModel: SelectDeviceViewModel = hiltViewModel()
                val alarmViewModel: AlarmViewModel = AlarmScreens.rememberAlarmViewModel(navBackStackEntry, navController, currentComposer)
                // The selection goes through AlarmActionLambda, built on the same alarm view model
                // as the name screen but with a different third argument.
                SelectDeviceScreen(
                    viewModel = deviceViewModel,
                    AlarmActionLambda(alarmViewModel, navController, 1)
                )
                HandleEvents(
                    alarmViewModel.messageEventsFlow,
                    navController,
                )
            }

            13 -> {
                val soundViewModel: AlarmSelectSoundViewModel = hiltViewModel()
                val alarmViewModel: AlarmViewModel = AlarmScreens.rememberAlarmViewModel(navBackStackEntry, navController, currentComposer)
                // In onBack, the selected sound is written to uiState, playback is stopped through
                // the sound view model's repository, and only then does navigation go up.
                AlarmSelectSoundScreen(
                    viewModel = soundViewModel,
                    onBack = { sounds ->
                        val soundName = sounds.selectedSound
                        // update applies the copy atomically on the state flow.
                        alarmViewModel.uiState.update { it.copy(sound = soundName) }
                        soundViewModel.soundRepository.stopPlayback()
                        navController.navigateUp()
                    }
                )
                HandleEvents(
                    alarmViewModel.messageEventsFlow,
                    navController,
                )
            }

            14 -> {
                val repeatViewModel: AlarmSelectRepeatViewModel = hiltViewModel()
                val alarmViewModel: AlarmViewModel = AlarmScreens.rememberAlarmViewModel(navBackStackEntry, navController, currentComposer)
                // Example: picking SUNDAY then WEDNESDAY sorts to [WEDNESDAY, SUNDAY], whose
                // values [3, 7] become [3, 0] after % 7. Sunday lands at the end of the list even
                // though its number is 0.
                AlarmSelectRepeatScreen(
                    viewModel = repeatViewModel,
                    onBack = {
                        // DayOfWeek sorts from MONDAY to SUNDAY regardless of tap order; the alarm
                        // keeps the speaker's day numbers (0 = Sunday .. 6 = Saturday).
                        val repeat = repeatViewModel.selectedDays.sorted().map { it.value % 7 }
                        alarmViewModel.state.update { it.copy(repeat = repeat) }
                        navController.navigateUp()
                    }
                )
                HandleEvents(
                    alarmViewModel.messageEventsFlow,
                    navController,
                )
            }

            else -> {
                // Default branch: the duration picker, reached for index 15 and for every index
                // not listed above.
                val durationViewModel: AlarmSelectDurationViewModel = hiltViewModel()
                val alarmViewModel: AlarmViewModel = AlarmScreens.rememberAlarmViewModel(navBackStackEntry, navController, currentComposer)
                // selectedDuration is read when navigateUp fires, so the value copied into the
                // alarm state is whatever is selected at that moment.
                AlarmSelectDurationScreen(
                    viewModel = durationViewModel,
                    navigateUp = {
                        val duration = durationViewModel.selectedDuration
                        alarmViewModel.state.update { it.copy(duration = duration) }
                        navController.navigateUp()
                    }
                )
                HandleEvents(
                    alarmViewModel.messageEventsFlow,
                    navController,
                )
            }
        }
    }
}
