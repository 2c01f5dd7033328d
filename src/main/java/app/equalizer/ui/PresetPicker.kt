/*
 * Builds the equalizer preset picker as a bottom-anchored dialog. It holds a title bar with a
 * close button, a centred description, a card of divided preset rows that scrolls once it passes
 * 284dp, and a full-width button for a custom setting. PresetSheet only wraps PresetDialog in the
 * dialog and renames its callbacks. PresetDialog lays out the content and passes the preset list,
 * the selection callback and the dismiss callback to DividedRowsContent for the rows.
 */
package app.equalizer.ui

import com.ui.unifi.play.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.audio4.ItemList
import app.factory.CommonIconContent
import app.ui.screens.withDpLineHeight
import app.ui.sheet.Anchor
import app.ui.button.UiButtonPlain
import app.ui.columns.UiColumnWithDividers
import com.ui.core.ui.theme.UiTheme as AppTheme
import ui.component.toolbar.UiToolbar
import ui.component.toolbar.UiToolbarDefaults
import ui.component.list.UiContentCard
import ui.icons.IconSet
import kotlinx.collections.immutable.persistentListOf
import app.ui.dialog.UiDialog
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState

/**
 * Three named presets, each carrying the same DeviceDetailUiState.INITIAL_GAINS values.
 */
private val defaultPresets =
    persistentListOf(
        PresetItem("Heavy bass", DeviceDetailUiState.INITIAL_GAINS),
        PresetItem("Light bass", DeviceDetailUiState.INITIAL_GAINS),
        PresetItem("Normal", DeviceDetailUiState.INITIAL_GAINS),
    )

/**
 * onDismissDialog handles both the dialog's own dismiss request and the toolbar close button, so
 * both ways of closing end in the same caller action.
 */
@Composable
fun PresetSheet(presets: ItemList<PresetItem>, actionCallback: () -> Unit,
    callbacks: (PresetItem) -> Unit, onDismissDialog: () -> Unit,) {
    UiDialog(
        onDismissRequest = onDismissDialog,
        anchorPoint = Anchor.BOTTOM,
    ) {
        PresetDialog(
            presets = presets,
            onDismiss = onDismissDialog,
            onPresetSelected = callbacks,
            onCustomClick = actionCallback,
        )
    }
}

/**
 * The caller's modifier is applied to the outer column and again, with fillMaxWidth, to the
 * toolbar.
 */
@Composable
fun PresetDialog(
    modifier: Modifier = Modifier,
    presets: ItemList<PresetItem>,
    onDismiss: () -> Unit,
    onPresetSelected: (PresetItem) -> Unit,
    onCustomClick: () -> Unit,
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(AppTheme.colors.surfaces.layers.surface),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        UiToolbar(
            modifier = modifier.fillMaxWidth(),
            title = stringResource(R.string.equalizer_presets_title),
            actions = {
                androidx.compose.material3.IconButton(
                    onClick = onDismiss,
                    content = {
                        CommonIconContent(
                            icon = IconSet.closePrimaryOutlined,
                        )
                    },
                )
            },
        )

        // The 16dp horizontal padding insets the description and the card, and spacedBy puts 8dp
        // between them.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(R.string.equalizer_presets_description),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style =
                    AppTheme.typography.body.medium.withDpLineHeight(
                        24.dp,
                    ),
            )
            UiContentCard {
                // heightIn comes before verticalScroll, so the visible list grows with its rows up
                // to 284dp and scrolls beyond that. The scroll state is remembered, so the scroll
                // position survives recomposition.
                UiColumnWithDividers(
                    modifier =
                        Modifier
                            .heightIn(max = 284.dp)
                            .verticalScroll(rememberScrollState()),
                ) {
                    // The rows receive onDismiss as well as the selection callback. The returned
                    // function is invoked with this column's scope.
                    DividedRowsContent(presets, onPresetSelected, onDismiss)(this)
                }
            }
        }
        Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            // Only onCustomClick runs here, so this button does not dismiss the dialog by itself.
            UiButtonPlain(
                modifier = Modifier.fillMaxWidth(),
                onClick = onCustomClick,
                text = stringResource(R.string.equalizer_presets_custom),
            )
        }
    }
}
