/*
 * Renders the body of one pager page, chosen by matching the page index against HomeTab ordinals:
 * the devices route for one index and the groups screen for the other. The constructor captures
 * the view models, the notification list, the flags and the navigation callbacks once. invoke
 * forwards them to whichever screen is shown.
 */
package app.ui.home

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import app.audio3.DevicesRoute
import app.audio4.ItemList
import app.torvetor.NavigationCallbacks
import app.groups.TorveTorState
import app.progress.GroupsScreen.GroupsScreenContent
import com.ui.unifi.play.ucore.data.HomeTab
import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel

class HomePagerContent(
    private val allDeviceViewModel: AllDeviceViewModel,
    private val notifications: ItemList<Any>,
    private val isEditing: Boolean,
    private val deviceActions: NavigationCallbacks,
    private val groupsState: () -> Unit,
    private val groupsViewModel: TorveTorState,
    private val isAdmin: Boolean,
) : @Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // Pages are matched by enum ordinal, so reordering HomeTab changes which screen each index
        // shows. An index that matches neither tab renders nothing.
        when (page) {
            HomeTab.ALL_DEVICES.ordinal -> {
                DevicesRoute(
                    groupScreenViewModel = allDeviceViewModel,
                    onLearnClick = notifications,
                    onLogClick = isEditing,
                    mainScreenViewModel = deviceActions,
                    onOpenDevice = groupsState,
                )
            }
            HomeTab.GROUPS.ordinal -> {
                GroupsScreenContent(
                    viewModel = groupsViewModel,
                    editable = isAdmin,
                    notifications = notifications,
                    showDebugUi = isEditing,
                    onNavigationCallbacks = deviceActions,
                )
            }
        }
    }
}
