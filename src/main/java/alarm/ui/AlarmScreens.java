package alarm.ui;

import app.equalizer.ui.ScreenSlotLambda;

import app.torvetor.NavigationCallbacks;

import app.navigation.NavigateUpAction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import alarm.select.AlarmScreen;

import com.ui.unifi.play.alarm.presentation.AlarmViewModel;

/**
 * Both alarm screens share AlarmContent and differ only in title and edit mode.
 */
public abstract class AlarmScreens {
    /**
     * Binds the navigation callbacks to navController and hands them, with the title and edit
     * flag, to AlarmScreen.
     */
    public static final void AlarmContent(AlarmViewModel alarmViewModel, NavController navController, String title, boolean isEditMode, Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1948318538);
        NavigateUpAction navigateUp = new NavigateUpAction(0, navController, NavController.class, "navigateUp", "navigateUp()Z", 8, 17);
        NavigationCallbacks goToRename = new NavigationCallbacks(1, navController, AlarmScreens.class, "goToRename", "goToRename(Landroidx/navigation/NavController;Ljava/lang/String;)V", 1, 9);
        NavigationCallbacks goToDeviceSelection = new NavigationCallbacks(1, navController, AlarmScreens.class, "goToDeviceSelection", "goToDeviceSelection(Landroidx/navigation/NavController;Ljava/lang/String;)V", 1, 10);
        NavigationCallbacks goToSoundSelection = new NavigationCallbacks(1, navController, AlarmScreens.class, "goToSoundSelection", "goToSoundSelection(Landroidx/navigation/NavController;Ljava/lang/String;)V", 1, 11);
        NavigationCallbacks goToRepeatSelection = new NavigationCallbacks(1, navController, AlarmScreens.class, "goToRepeatSelection", "goToRepeatSelection(Landroidx/navigation/NavController;Ljava/util/List;)V", 1, 12);
        NavigationCallbacks goToDurationSelection = new NavigationCallbacks(1, navController, AlarmScreens.class, "goToDurationSelection", "goToDurationSelection(Landroidx/navigation/NavController;I)V", 1, 13);
        // Derived from the caller's change flags, so reordering parameters here or in AlarmScreen
        // changes which bits the mask picks up.
        int shifted = changed >> 3;
        AlarmScreen.AlarmScreen(alarmViewModel, title, isEditMode, navigateUp, goToRename, goToDeviceSelection, goToSoundSelection, goToRepeatSelection, goToDurationSelection, startRestartGroup, shifted & 112 | 8 | shifted & 896);
        // Null when there is nothing to restart; otherwise the lambda re-runs this function with
        // the same arguments and flags.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScreenSlotLambda(alarmViewModel, navController, title, isEditMode, changed));
        }
    }

    public static final void showAlarmPrimary(AlarmViewModel alarmViewModel, NavController navController, Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-355651840);
        // screen title string resource
        String stringResource = StringResources_androidKt.stringResource(2131886176, startRestartGroup, 0);
        // Same content as showAlarmSecondary, but with edit mode off and its own title.
        AlarmContent(alarmViewModel, navController, stringResource, false, startRestartGroup, 3144);
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The last argument is 1 here and 0 in showAlarmSecondary; keep each restart lambda
            // tied to its own screen.
            endRestartGroup.updateScope(new AlarmScreenLambda(alarmViewModel, navController, changed, 1));
        }
    }

    public static final void showAlarmSecondary(AlarmViewModel alarmViewModel, NavController navController, Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1489494011);
        // screen title string resource
        String stringResource = StringResources_androidKt.stringResource(2131886177, startRestartGroup, 0);
        AlarmContent(alarmViewModel, navController, stringResource, true, startRestartGroup, 3144);
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new AlarmScreenLambda(alarmViewModel, navController, changed, 0));
        }
    }

    /**
     * Returns the AlarmViewModel owned by the previous back stack destination when it can be
     * found, otherwise by navBackStackEntry.
     */
    public static final AlarmViewModel rememberAlarmViewModel(NavBackStackEntry navBackStackEntry, NavController navController, Composer composer) {
        composer.startReplaceableGroup(885263652);
        NavBackStackEntry previousBackStackEntry = navController.getPreviousBackStackEntry();
        NavDestination destination;
        // Null when there is no previous entry or it has no destination; then the current entry is
        // kept.
        String route = (previousBackStackEntry == null || (destination = previousBackStackEntry.getDestination()) == null) ? null : destination.getRoute();
        composer.startReplaceableGroup(-1779718589);
        boolean changed = composer.changed(navController);
        Object rememberedValue = composer.rememberedValue();
        // The owner is resolved once per navController; later back stack changes under the same
        // controller reuse the remembered entry.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            // scope the view model to the previous destination when it is still on the back stack
            if (route != null) {
                NavBackStackEntry backStackEntry = navController.getBackStackEntry(route);
                if (backStackEntry != null) {
                    navBackStackEntry = backStackEntry;
                }
            }
            composer.updateRememberedValue(navBackStackEntry);
            rememberedValue = navBackStackEntry;
        }
        NavBackStackEntry ownerEntry = (NavBackStackEntry) rememberedValue;
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(1890788296);
        // The factory and the creation extras both come from ownerEntry, so the view model lives
        // in that entry's scope.
        ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(ownerEntry, composer, 8);
        composer.startReplaceableGroup(1729797275);
        CreationExtras defaultViewModelCreationExtras = ownerEntry != null ? ownerEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        ViewModel viewModel = ViewModelKt.viewModel(AlarmViewModel.class, ownerEntry, null, createHiltViewModelFactory, defaultViewModelCreationExtras, composer, 36936, 0);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        AlarmViewModel alarmViewModel = (AlarmViewModel) viewModel;
        // Closes the outermost group; every start above is matched before return, so an early
        // return would leave the composer unbalanced.
        composer.endReplaceableGroup();
        return alarmViewModel;
    }
}
