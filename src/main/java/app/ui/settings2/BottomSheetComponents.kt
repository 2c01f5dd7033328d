/*
 * Builds a bottom sheet for sound and video settings. showBottomSheet opens a bottom-anchored
 * UiDialog and passes the device state, both references and the dismiss callback into
 * ComposableContent. BottomSheetContent lays out a full-width toolbar whose actions get the close
 * callback, one or two section cards built from the Device2 state, and a secondary text line below
 * them.
 */
package app.ui.settings2

import app.R
import app.device.DispatchingReference
import app.device.flow.UiSectionContent
import app.equalizer.ui.ComposableContent
import app.equalizer.ui.ToolbarLambda
import app.ui.screens.TextStyles
import app.ui.sheet.Anchor
import app.volume.Device2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dialog.UiDialog
import com.ui.core.ui.theme.UiTheme as AppTheme
import ui.component.list.UiSectionCard
import ui.component.toolbar.UiToolbar
import ui.component.toolbar.UiToolbarDefaults

/**
 * onDismissDialog is used twice: the dialog calls it on dismiss, and it is also passed into the
 * sheet content.
 */
@Composable
fun showBottomSheet(
    uiState: Device2,
    sensorDirectionState: DispatchingReference,
    dummyState4: DispatchingReference,
    onDismissDialog: () -> Unit
) {
    UiDialog(
        anchor = Anchor.BOTTOM,
        onDismiss = onDismissDialog,
        content = ComposableContent(uiState, sensorDirectionState, dummyState4, onDismissDialog)
    )
}

/** Content of the bottom sheet. [modifier] is accepted but not applied. */
@Composable
fun BottomSheetContent(
    modifier: Modifier,
    state: Device2,
    sensorState: DispatchingReference,
    configState: DispatchingReference,
    onClose: () -> Unit
) {
    // The outer column fills the width and paints the primary surface color behind the toolbar and
    // the cards.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(AppTheme.colors().surface().base.primary),
        verticalArrangement = Arrangement.Top
    ) {
        // The close callback reaches the toolbar only through ToolbarLambda, together with the
        // constant 5.
        UiToolbar(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.sound_and_video),
            expandedActions = ToolbarLambda(onClose, 5),
            height = UiToolbarDefaults.Height
        )
        // The padding calls stack, giving 16dp on each side, 8dp on top and 16dp at the bottom.
        Column(modifier = Modifier.padding(horizontal = 16.dp).padding(top = 8.dp, bottom = 16.dp), verticalArrangement = Arrangement.Top) {
            // The first card is always shown and pairs the state with sensorState.
            UiSectionCard(state = UiSectionContent(3, state, sensorState))
            // The spacer and the second card, which uses configState, appear together only when
            // state.limit is not null, so no gap is left when there is no limit.
            if (state.limit != null) {
                Spacer(modifier = Modifier.height(16.dp))
                UiSectionCard(state = UiSectionContent(4, state, configState))
            }
            // This text follows the cards whether or not the limit card is shown.
            val upgradeText = stringResource(R.string.device_limit_placeholder)
            Text(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                text = upgradeText,
                color = AppTheme.colors().text().secondary,
                style = TextStyles.withDpLineHeight(AppTheme.typography().body.medium, 20.dp)
            )
        }
    }
}
