/*
 * Screen state: group rows plus whether any device was supplied.
 */
package app.groups

data class AllGroupsScreenUiState(
    val groups: List<GroupUiState>,
    val hasDevice: Boolean
)
