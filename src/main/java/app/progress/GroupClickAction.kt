/*
 * Adapts a nullable callback into a plain () -> Unit click handler. The kind chooses what the
 * callback gets: the group's id for KIND_GROUP_ID, or the whole GroupUiState for every other kind.
 */
package app.progress

import app.groups.GroupUiState

class GroupClickAction(
    val callback: ((Any?) -> Unit)?,
    val groupUiState: GroupUiState,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            KIND_GROUP -> {
                callback?.invoke(groupUiState)
            }
            KIND_GROUP_ID -> {
                callback?.invoke(groupUiState.id)
            }
            // KIND_GROUP_NESTED and any other kind pass the whole state
            else -> {
                callback?.invoke(groupUiState)
            }
        }
    }
    /**
     * These kinds are plain Ints, so any other value is accepted and falls to the else branch.
     */
    companion object {
        const val KIND_GROUP = 0
        const val KIND_GROUP_ID = 1
        const val KIND_GROUP_NESTED = 2
    }
}
