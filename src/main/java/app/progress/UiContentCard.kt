/*
 * Makes a progress card tappable and lays a progress overlay over it. The click uses a remembered
 * GroupClickAction of kind KIND_GROUP_NESTED, so onClick receives the whole GroupUiState. onAction
 * is a separate callback that goes unchanged to ProgressCardContent.
 */
package app.progress

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.groups.GroupUiState
import app.ui.compose.ProgressOverlay

class UiContentCard(
    private val onClick: ((Any?) -> Unit)?,
    private val groupUiState: GroupUiState,
    private val contentSlot: @Composable () -> Unit,
    private val onAction: ((Any?) -> Unit)?,
) {
    @Composable
    fun ColumnScope.Content() {
        Box(
            modifier = Modifier.clickable(
                onClick = remember(onClick, groupUiState) {
                    // The action is remembered with onClick and groupUiState as keys, so it is
                    // rebuilt whenever either one changes.
                    GroupClickAction(
                        onClick,
                        groupUiState,
                        GroupClickAction.KIND_GROUP_NESTED
                    )
                }
            )
        ) {
            ProgressCard.ProgressCardContent(
                groupUiState = groupUiState,
                contentSlot = contentSlot,
                onAction = onAction
            )
            // matchParentSize sizes the overlay to the Box only after the card has been measured,
            // so the overlay covers the card without changing its size. If volumes.info is null,
            // the size passed is 0.
            ProgressOverlay.showProgress(
                modifier = Modifier.matchParentSize(),
                show = groupUiState.isVolumeChanging,
                size = groupUiState.volumes.info?.level ?: 0,
            )
        }
    }
}
