/*
 * Renders one of five composable bodies chosen by `slot`, and the three untyped fields hold
 * different inputs in each case: preset rows, a toolbar menu, a content list or its empty state, a
 * conditional action icon, and entry rows. Each branch casts the fields to the types it needs, so
 * the caller must pass values that match the slot or the cast throws. Branches 1 to 3 skip their
 * work through the composer when the change flags and skipping state allow. Branch 0 and the
 * default branch always emit their rows.
 */
package app.equalizer.ui

import android.content.Context

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt

import app.actions.ToolbarActionHandler
import app.callbacks.CallbackLambda
import app.content.actions.ContentActionLambda
import app.content.actions.ContentListActions
import app.content.actions.EmptyContentActions
import app.content.list.ContentListLambda
import app.content.list.ContentListScreen
import app.content.list.ContentListState
import app.design.components.UiIconButtons
import app.design.components.UiToolbarMenus
import app.design.icons.UiIcons
import app.entries.EntryListState
import app.entries.ListEntry
import app.entries.ListEntryRows
import app.group.edit.GroupDeviceEditState
import app.presets.select.PresetSelectCallback
import app.shared.lambdas.ClickLambda
import app.shared.lambdas.ToolbarMenuLambda

import com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel

/** Lambda de contenido con cinco plantillas; `slot` identifica cuál ejecutar. */
class DividerListLambda(
    val selectedGains: Any?,
    val activePreset: Any?,
    val onSelectPreset: Any?,
    val slot: Int,
) : a8.n_2 {
    /**
     * p2 is the composer and p3 the change flags. Whatever the slot, invoke returns N7.z_2.a, and
     * any slot other than 0 to 3 takes the entry-row branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        when (slot) {
            // Filas de presets dentro de UiColumnWithDividers
            0 -> {
                val presets: List<*> = selectedGains as s9.b
                val size = presets.size
                for (i in 0 until size) {
                    val preset = presets[i] as PresetItem
                    // A row is marked selected when it equals activePreset, and PresetItem
                    // equality compares name and gains. So a preset named "Rock" with equal gains
                    // matches even when it is a different instance.
                    EqPresetUi.PresetListItem(
                        null, preset, preset == activePreset as PresetItem?,
                        onSelectPreset as PresetSelectCallback?, composer, 0,
                    )
                }
            }

            1 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The field names do not match their contents here: onSelectPreset holds the
                    // State, activePreset the view model and selectedGains the edit state. All
                    // three are handed to ToolbarMenuLambda with slot 2.
                    val state = onSelectPreset as State<*>?
                    val viewModel = activePreset as EditGroupDeviceViewModel?
                    val editState = selectedGains as GroupDeviceEditState?
                    UiToolbarMenus.UiToolbarMenu(
                        null, false, null, null, null,
                        ComposableLambdaKt.composableLambda(
                            composer, 1582316240, true,
                            ToolbarMenuLambda(editState, viewModel, state, 2),
                        ),
                        composer, 196608, 31,
                    )
                }
            }

            2 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val listState = selectedGains as ContentListState
                    if (listState.items.isEmpty()) {
                        // The empty and non-empty branches use replaceable groups with distinct
                        // keys, so they keep separate composition slots when the list switches
                        // between empty and filled.
                        composer.startReplaceableGroup(-27354393)
                        ContentListScreen.EmptyContent(activePreset as EmptyContentActions?, composer, 0)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-27273142)
                        composer.startReplaceableGroup(-1247803236)
                        val actions = onSelectPreset as ContentListActions?
                        val actionsChanged = composer.changed(actions)
                        // The ClickLambda is rebuilt only when the actions object changed or
                        // nothing has been remembered yet. Otherwise ListContent gets the same
                        // click handler on every recomposition.
                        var remembered = composer.rememberedValue()
                        if (actionsChanged || remembered === Composer.Empty) {
                            remembered = ClickLambda(actions, 8)
                            composer.updateRememberedValue(remembered)
                        }
                        val onItemClick = remembered as a8.j_2?
                        composer.endReplaceableGroup()
                        ContentListScreen.ListContent(listState, onItemClick, composer, 8)
                        composer.endReplaceableGroup()
                    }
                }
            }

            3 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if ((selectedGains as State<*>).value as Boolean) {
                    // This branch runs only when the State in selectedGains is true, and that
                    // value must be a Boolean or the cast throws. When it is false, nothing is
                    // emitted.
                    val icon = UiIcons.action
                    val handler = activePreset as ToolbarActionHandler?
                    val context = onSelectPreset as Context?
                    UiIconButtons.UiIconButton(
                        icon, null, 0L, false, ContentActionLambda(handler, context, 10), composer, 0, 14,
                    )
                }
            }

            // Filas de entradas dentro de UiColumnWithDividers
            else -> {
                val entries = (selectedGains as EntryListState).entries
                val size = entries.size
                for (i in 0 until size) {
                    // Each entry gets two fresh wrappers on every composition. One pairs the click
                    // lambda from activePreset with the entry, the other pairs the action lambda
                    // from onSelectPreset with it.
                    val entry = entries[i] as ListEntry?
                    val itemClick = activePreset as ClickLambda?
                    val onEntryClick = CallbackLambda(29, itemClick, entry)
                    val onEntryAction = onSelectPreset as a8.j_2?
                    ListEntryRows.ListEntryRow(
                        entry, onEntryClick, ContentListLambda(29, onEntryAction, entry), composer, 8,
                    )
                }
            }
        }
        return N7.z_2.a
    }
}
