/*
 * Wires the alarm editor screen into navigation. Two entry composables each pick a title resource
 * and an edit flag, and both go through AlarmContent. AlarmContent turns each request from
 * AlarmScreen into a route on the shared NavController, and the goTo helpers build those routes
 * with the current value as a query parameter. rememberAlarmViewModel picks the back-stack entry
 * that owns the AlarmViewModel. Every composable here opens Compose groups and closes them in
 * matching order before returning.
 */
package alarm.ui;

import app.navigation.NavigateUpAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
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

import alarm.select.AlarmScreenKt;

import com.ui.unifi.play.alarm.presentation.AlarmViewModel;

public abstract class AlarmScreens {
    /**
     * Builds one callback per navigation target, each capturing navController and calling the
     * matching goTo helper, and hands them with the title and edit flag to AlarmScreen. navigateUp
     * wraps the same controller. The callbacks return Unit.INSTANCE because a Kotlin Function1
     * must return a value.
     */
    public static final void AlarmContent(AlarmViewModel alarmViewModel, NavController navController, String title, boolean isEditMode, Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1948318538);
        NavigateUpAction navigateUp = new NavigateUpAction(navController);
        Function1<String, Unit> goToRename = name -> { goToRename(navController, name); return Unit.INSTANCE; };
        Function1<String, Unit> goToDeviceSelection = deviceId -> { goToDeviceSelection(navController, deviceId); return Unit.INSTANCE; };
        Function1<String, Unit> goToSoundSelection = sound -> { goToSoundSelection(navController, sound); return Unit.INSTANCE; };
        Function1<List<?>, Unit> goToRepeatSelection = repeat -> { goToRepeatSelection(navController, repeat); return Unit.INSTANCE; };
        Function1<Integer, Unit> goToDurationSelection = duration -> { goToDurationSelection(navController, duration); return Unit.INSTANCE; };
        // Derives AlarmScreen's flag word by shifting out three bits, then keeping two masked
        // ranges plus a fixed 8. With the 3144 both callers pass, shifted is 393, 393 & 112 is 0
        // and 393 & 896 is 384, which gives 392.
        int shifted = changed >> 3;
        AlarmScreenKt.AlarmScreen(alarmViewModel, title, isEditMode, navigateUp, goToRename, goToDeviceSelection, goToSoundSelection, goToRepeatSelection, goToDurationSelection, startRestartGroup, shifted & 112 | 8 | shifted & 896);
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // endRestartGroup returns null when Compose has no scope to restart. Otherwise the lambda
        // lets Compose rerun this function alone with the same arguments and the flags with bit 0
        // set. The two entry functions below repeat this pattern.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, i) -> { AlarmContent(alarmViewModel, navController, title, isEditMode, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Reads its title resource and opens AlarmContent with isEditMode false, passing the 3144 flag
     * word traced in AlarmContent.
     */
    public static final void showAlarmPrimary(AlarmViewModel alarmViewModel, NavController navController, Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-355651840);
        // screen title string resource
        String stringResource = StringResources_androidKt.stringResource(2131886176, startRestartGroup, 0);
        AlarmContent(alarmViewModel, navController, stringResource, false, startRestartGroup, 3144);
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, i) -> { showAlarmPrimary(alarmViewModel, navController, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Same as showAlarmPrimary, but with another title resource and isEditMode true.
     */
    public static final void showAlarmSecondary(AlarmViewModel alarmViewModel, NavController navController, Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1489494011);
        // screen title string resource
        String stringResource = StringResources_androidKt.stringResource(2131886177, startRestartGroup, 0);
        AlarmContent(alarmViewModel, navController, stringResource, true, startRestartGroup, 3144);
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, i) -> { showAlarmSecondary(alarmViewModel, navController, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }

    public static final AlarmViewModel rememberAlarmViewModel(NavBackStackEntry navBackStackEntry, NavController navController, Composer composer) {
        // Four replaceable groups open in this method and close in reverse order, so any new
        // return or branch must keep starts and ends balanced.
        composer.startReplaceableGroup(885263652);
        NavBackStackEntry previousBackStackEntry = navController.getPreviousBackStackEntry();
        NavDestination destination;
        // route is null when there is no previous entry or it has no destination, and the passed
        // entry then stays the owner.
        String route = (previousBackStackEntry == null || (destination = previousBackStackEntry.getDestination()) == null) ? null : destination.getRoute();
        composer.startReplaceableGroup(-1779718589);
        // The owner choice is remembered and is recomputed only when navController differs from
        // the last composition or nothing is stored yet. Later recompositions therefore reuse the
        // same entry while the controller stays the same.
        boolean changed = composer.changed(navController);
        Object rememberedValue = composer.rememberedValue();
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
        // The Hilt factory and the creation extras both come from the chosen owner entry, so the
        // view model is found in, or created in, that entry's store.
        ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(ownerEntry, composer, 8);
        composer.startReplaceableGroup(1729797275);
        CreationExtras defaultViewModelCreationExtras = ownerEntry != null ? ownerEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // A null key makes the lifecycle library use its default key for the class, so repeated
        // calls with the same owner return the same instance.
        ViewModel viewModel = ViewModelKt.viewModel(AlarmViewModel.class, ownerEntry, null, createHiltViewModelFactory, defaultViewModelCreationExtras, composer, 36936, 0);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        AlarmViewModel alarmViewModel = (AlarmViewModel) viewModel;
        composer.endReplaceableGroup();
        return alarmViewModel;
    }

    /** The name editor of the alarm graph, with the alarm's current name. */
    public static final void goToRename(NavController navController, String alarmName) {
        // Uri.encode escapes the name so characters such as '&' or '?' cannot split the query. For
        // example, "Wake up" becomes "Wake%20up".
        navController.navigate("rename?alarmName=" + Uri.encode(alarmName));
    }

    /** The speaker picker of the alarm graph, with the alarm's current speaker. */
    public static final void goToDeviceSelection(NavController navController, String deviceId) {
        navController.navigate("alarm_select_device?deviceId=" + deviceId);
    }

    /** The sound picker of the alarm graph, with the alarm's current sound. */
    public static final void goToSoundSelection(NavController navController, String sound) {
        navController.navigate("alarm_select_sound?sound=" + sound);
    }

    /** The repeat picker of the alarm graph, with the alarm's days (0 = Sunday) comma-separated. */
    public static final void goToRepeatSelection(NavController navController, List<?> repeat) {
        // Joins the elements with commas, using each element's toString and putting a comma before
        // every element but the first. For example, [1, 3, 5] gives "1,3,5", and an empty list
        // leaves the parameter empty.
        StringBuilder days = new StringBuilder();
        for (Object day : repeat) {
            if (days.length() > 0) days.append(',');
            days.append(day);
        }
        navController.navigate("alarm_select_repeat?alarmRepeats=" + days);
    }

    /** The duration picker of the alarm graph, with the alarm's current duration. */
    public static final void goToDurationSelection(NavController navController, int duration) {
        // The int is written in decimal, so 10 yields alarm_select_duration?alarmDuration=10.
        navController.navigate("alarm_select_duration?alarmDuration=" + duration);
    }
}
