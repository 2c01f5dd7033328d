package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel

/**
 * Encapsulates the group device overview display element of the animated navigation handler.
 */
class TorveTorScreen(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A missing groupId logs an error and renders nothing.
        val groupIdParam = backStackEntry.arguments?.getString("groupId")
        if (groupIdParam != null) {
            // remember keyed on backStackEntry reruns the parent lookup only when this entry
            // changes; getBackStackEntry throws if the route is not on the back stack.
            val parentRoute = backStackEntry.destination.parent?.route

            // Scope the ViewModel to the parent graph's back stack entry when there is one
            val viewModel = parentRoute?.let { route ->
                val parentEntry = remember(backStackEntry) { navController.getBackStackEntry(route) }

                // Scoping to the parent entry gives every screen in that graph the same ViewModel;
                // without a parent it is scoped to this entry.
                hiltViewModel<TorveTorViewModel>(parentEntry)
            } ?: hiltViewModel<TorveTorViewModel>()

            app.torvetor.TorveTorScreen(
                model = viewModel,
                // Adding devices edits the group's members (the remove_member destination).
                onAddDevicesClick = { navController.navigate("remove_member?groupId=$groupIdParam") },
                onDeviceClick = { device -> DeviceNavigationCallback(navController, 0)(device.id) }
            )

        } else logging.AppLogger.e("Missing argument `groupId`")
    }
}
