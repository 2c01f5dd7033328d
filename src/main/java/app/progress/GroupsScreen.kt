/*
 * Renders the groups screen. GroupsScreenContent collects group state from the view model and
 * shows any notifications first. It then shows either an empty-state button or the group list. The
 * list path goes through GroupsListContent, which adds an optional header card, and then
 * ZoneGroupsContent, which lays the groups out in a two-column grid. Navigation callbacks turn
 * group ids into routes on the local nav controller, and volume callbacks are forwarded to the
 * view model.
 */
package app.progress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ui.core.ui.component.settings.UiSettingsCard
import app.audio4.ItemList
import kotlinx.collections.immutable.toImmutableList
import app.ui.screens.GridLayout
import app.ui.button.UiButtonPrimary
import app.ui.compose.TaggedSurface
import app.nav.graph.AppLocals
import app.nav.graph.NavEventHandler
import app.notifications.NotificationList
import app.groups.TorveTorState
import app.groups.GroupUiState
import app.torvetor.NavigationCallbacks
import com.ui.unifi.play.R
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.viewmodel.groups.AllGroupsViewModel

object GroupsScreen {
    @Composable
    fun GroupsListContent(
        allowEdit: Boolean,
        showHeader: Boolean,
        groups: ItemList<GroupUiState>,
        onOpenGroup: (String) -> Unit,
        onCreateGroup: (String) -> Unit,
        onSetGroupVolume: (String, Int) -> Unit,
        onGroupVolumeFinished: (String) -> Unit,
    ) {
        val layoutScrollState = rememberScrollState()
        Column(
            modifier = Modifier.verticalScroll(layoutScrollState),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The header card is shown only when showHeader is true; GroupsScreenContent ties that
            // flag to showDebugUi.
            if (showHeader) { UiSettingsCard { NotifIconCard() } }
            ZoneGroupsContent(
                editable = allowEdit,
                groups = groups,
                onOpenZone = onOpenGroup,
                onAddZone = onCreateGroup,
                onSetZoneVolume = onSetGroupVolume,
                onZoneVolumeFinished = onGroupVolumeFinished
            )
        }
    }

    @Composable
    fun GroupsScreenContent(
        viewModel: TorveTorState,
        editable: Boolean,
        notifications: ItemList<Any>,
        showDebugUi: Boolean,
        onNavigationCallbacks: NavigationCallbacks,
    ) {
        // The view model must be an AllGroupsViewModel, or the cast throws; collectAsState makes
        // this composable recompose each time the groups flow emits.
        val state by (viewModel as AllGroupsViewModel).groups.collectAsState()
        val navController = AppLocals.LocalNavController.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Notifications sit above both the empty message and the list, so they still appear
            // when there are no groups.
            if (!notifications.isEmpty()) {
                NotificationList(
                    modifier = null,
                    item = notifications,
                    itemContext = 0,
                    onClick = onNavigationCallbacks
                )
            }
            if (state.groups.isEmpty()) {
                EmptyGroupsMessage(
                    editable = editable,
                    onClick = { navController.navigate("create-group-graph") }
                )
                // Returning from the Column lambda skips the list, so this path never hands
                // GroupsListContent an empty list.
                return@Column
            }
            val uiState = state
            // The groups are converted to an immutable list before being passed to the list
            // content.
            val groupList = uiState.groups.toImmutableList()
            // The group id is substituted into the route template, so id "abc" opens
            // "group-graph/abc". The create callback ignores its argument and always opens the
            // create graph. Volume calls pass the id through unchanged.
            GroupsListContent(
                allowEdit = editable,
                showHeader = showDebugUi,
                groups = groupList,
                // NavEventHandler kind 7: open the group; kind 8: start creating one.
                onOpenGroup = { id: String -> navController.navigate("group-graph/{groupId}".replace("{groupId}", id)) },
                onCreateGroup = { _: String -> navController.navigate("create-group-graph") },
                onSetGroupVolume = { id: String, volume: Int ->
                    (viewModel as AllGroupsViewModel).setGroupVolume(id, volume)
                },
                onGroupVolumeFinished = { id: String -> (viewModel as AllGroupsViewModel).setGroupVolumeFinished(id) }
            )
        }
    }

    @Composable
    fun ZoneGroupsContent(
        editable: Boolean,
        groups: ItemList<GroupUiState>,
        onOpenZone: (String) -> Unit,
        onAddZone: (String) -> Unit,
        onSetZoneVolume: (String, Int) -> Unit,
        onZoneVolumeFinished: (String) -> Unit,
    ) {
        // The grid is fixed at two columns, and the padding in ZoneListContent is worked out for
        // that same count.
        GridLayout(
            modifier = Modifier,
            columnCount = 2,
            content = {
                ZoneListContent(
                    groups, editable, onAddZone, onOpenZone, onSetZoneVolume, onZoneVolumeFinished,
                )
            }
        )
    }

    @Composable
    fun EmptyGroupsMessage(editable: Boolean, onClick: () -> Unit) {
        Column(verticalArrangement = Arrangement.Top) {
            // weight(1f) gives this empty-state surface any spare height in the column, and the
            // button is placed after it.
            TaggedSurface(modifier = Modifier.padding(bottom = 16.dp).weight(1f), tag = Tag.Card.custom(("group_empty"))) { }
            // While editable, the button is drawn at 30% alpha and its click does nothing; it
            // calls onClick only outside edit mode.
            UiButtonPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(if (editable) 0.3f else 1f),
                onClick = { if (!editable) onClick() },
                text = stringResource(R.string.btn_add_group)
            )
        }
    }
}
