package app.group.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ui.unifi.play.R
import com.ui.unifi.play.group.presentation.RenameGroupViewModel

/**
 * Renames a group (route rename/{groupId}?groupName=). The screen closes once the name is saved or
 * when the group is gone.
 */
@Composable
fun RenameGroupScreen(model: RenameGroupViewModel = hiltViewModel(), navigateUp: () -> Unit) {
    val state by model.state.collectAsStateWithLifecycle()
    LaunchedEffect(model) { model.eventsFlow.collect { navigateUp() } }
    NameEditContent(
        title = stringResource(R.string.group_name),
        initialName = model.groupName,
        maxLength = state.maximumNameLength,
        navigateUp = navigateUp,
        onSave = model::save,
    )
}
