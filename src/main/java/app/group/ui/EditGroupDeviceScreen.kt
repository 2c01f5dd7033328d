/*
 * Shows the edit-group device screen by collecting the view model's UI state and drawing a top bar
 * and a device section that share one group list state. Events from the view model either navigate
 * up or store a pending confirmation. While a confirmation is stored, EditMembersConfirmation is
 * shown. Confirming forwards it to confirmAction and then clears it.
 */
package app.group.ui

import app.group.ui.edit.PromptConfirmation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel

import app.group.ops.EditGroupConfirmation
import grouptopbar.EditGroupTopBar
import app.broadcast.GroupSection
import app.broadcast.rememberGroupState
import app.navigation.NavigateUpAction
import app.ui.scaffold.WindowInsetHandlingScaffold
import app.ui.screens.withContentPadding
import app.keys.observeFlow

@Composable
fun EditGroupDeviceScreen(
    model: EditGroupDeviceViewModel = hiltViewModel(),
    navigateUp: NavigateUpAction
) {
    val state = model.uiState.collectAsStateWithLifecycle()

    // Gets the current group id and member ids, and the resulting state is passed to both the top
    // bar and the device section.
    val lazyListState = rememberGroupState(state.value.groupId, state.value.groupDeviceIds)

    WindowInsetHandlingScaffold(
        topBar = {
            EditGroupTopBar(navigateUp, lazyListState, model, state)
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .withContentPadding(),
                verticalArrangement = Arrangement.Top
            ) {
                GroupSection(lazyListState, state.value.devices)
            }
        }
    )

    val confirmation = remember { mutableStateOf<EditGroupConfirmation?>(null) }
    // Remembered with navigateUp as its key, so the same handler is reused across recompositions
    // until navigateUp changes.
    val eventHandler: (EditGroupEvent) -> Unit = remember(navigateUp) {
        { event: EditGroupEvent ->
            when (event) {
                is EditGroupEventNone -> {
                    navigateUp()
                }

                is PromptConfirmation -> {
                    // Writing this state causes recomposition, which makes the confirmation block
                    // below appear.
                    confirmation.value = event.confirmation
                }
            }
        }
    }

    model.eventFlow.observeFlow(null, eventHandler)
    confirmation.value?.let { value ->
        val onConfirm = { confirmed: EditGroupConfirmation ->
            model.confirmAction(confirmed)
            confirmation.value = null
        }
        // Dismissing only clears the pending confirmation and never calls confirmAction.
        val onDismiss = remember { { confirmation.value = null } }
        com.bumptech.glide.d.EditMembersConfirmation(value, onConfirm, onDismiss)
    }
}
