/*
 * Captures the arguments of the group list in a value, so the list can be stored and rendered
 * later. Calling the instance inside a composition forwards every constructor field unchanged to
 * GroupsScreen.GroupsListContent, and it keeps no other state.
 */
package app.progress

import androidx.compose.runtime.Composable
import app.groups.GroupUiState
import kotlinx.collections.immutable.ImmutableList

class GroupsSectionContent(
    private val allowEdit: Boolean,
    private val showHeader: Boolean,
    private val groups: ImmutableList<GroupUiState>,
    private val onOpenGroup: (String) -> Unit,
    private val onCreateGroup: (String) -> Unit,
    private val onSetGroupVolume: (String, Int) -> Unit,
    private val onGroupVolumeFinished: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        GroupsScreen.GroupsListContent(
            allowEdit = allowEdit,
            showHeader = showHeader,
            groups = groups,
            onOpenGroup = onOpenGroup,
            onCreateGroup = onCreateGroup,
            onSetGroupVolume = onSetGroupVolume,
            onGroupVolumeFinished = onGroupVolumeFinished
        )
    }
}
