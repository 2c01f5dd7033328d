/*
 * Renders the admin lock screen body as one column: a heading title, a weighted device list and a
 * full-width primary button. The current selection lives in showingPicker, which the list's
 * remembered DeviceSelectionUpdater writes and both DeferredAction instances capture. pickerState
 * chooses the list headline and isAlarmOverlayVisible sets the button's enabled flag. The column
 * node is emitted inline, so its start and end calls must stay paired around the children.
 */
package admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.audio4.DeviceList
import app.audio4.ItemList
import app.devicesetup.DeviceSelectionUpdater
import app.equalizer.ui.DeferredAction
import com.ui.core.ui.theme.UiTheme
import app.ui.button.UiButtonPrimary
import app.ui.screens.LambdaDispatcher2
import app.ui.screens.ScreenModifiers
import app.ui.screens.TextStyles

class LockScaffoldContent(
    val adminLockDevices: ItemList<AdminLockDeviceUiState>,
    val showingPicker: MutableState<Any>,
    val pickerState: State<Boolean>,
    val lockedIds: Set<String>,
    val isAlarmOverlayVisible: State<Boolean>,
    val callbacks: LambdaDispatcher2
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // When the masked change flags equal 16 and the composer is skipping, the previous output
        // is kept and nothing below runs.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // inlined Column layout node with 16dp vertical spacing
        val columnModifier = ScreenModifiers.screenContent(Modifier)
        // The same 16 value sets both the column's vertical spacing and the title's horizontal
        // padding below.
        val spacing = 16f
        val vertical = androidx.compose.foundation.layout.a_2.g(spacing, Arrangement, composer, -483455358)
        val policy = androidx.compose.foundation.layout.a_2.D(Alignment.Companion, vertical, composer, 6, -1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val materializer = modifierMaterializerOf(columnModifier)
        // Node creation requires an applier; without one, invalidApplier is called before the node
        // is started.
        if (composer.applier == null) {
            invalidApplier()
        }
        composer.startReusableNode()
        // The first composition creates the layout node from ComposeUiNode.Constructor; later
        // passes reuse the existing node.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setKeyHash = androidx.collection.a_2.i(ComposeUiNode.Companion, composer, policy, composer, localMap)
        // The compound key hash is written only on insert or when the remembered value differs
        // from the current hash.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            androidx.collection.a_2.x(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
        }
        androidx.collection.a_2.w(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        val instance = ColumnScopeInstance
        var modifier = Modifier.padding(horizontal = spacing.dp);
        val title = stringResource(2131886129, composer, 0)
        // Trace events bracket the typography lookup only while tracing is active; the same
        // pattern wraps the colour lookup below.
        if (isTraceInProgress()) {
            traceEventStart(-2011384227, 0, -1, "com.ui.core.ui.theme.UiTheme.<get-typography> (UiTheme.kt:66)")
        }
        val typography = composer.consume(UiTheme.localTypography)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // The theme's heading style, with its line height fixed at 20dp.
        val style = TextStyles.withDpLineHeight(typography.textStyles.heading, 20.dp, composer)
        if (isTraceInProgress()) {
            traceEventStart(2098144132, 0, -1, "com.ui.core.ui.theme.UiTheme.<get-colors> (UiTheme.kt:61)")
        }
        val colors = composer.consume(UiTheme.localTheme)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        Text(
            title,
            modifier,
            colors.textColors().primary,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            style,
            composer,
            48,
            0,
            65528
        );
        // The list headline uses one string resource when pickerState is true and another when it
        // is false.
        val head = stringResource(if (pickerState.value) 2131886543 else 2131886544, composer, 0);
        val confirmAction = DeferredAction(lockedIds, pickerState, showingPicker, 14)
        // weight(1f) comes from the column scope, so the list fills the height left between the
        // title and the button.
        modifier = with(instance) { Modifier.weight(1f) }
        // showingPicker must hold a DeviceList here; any other value fails the cast.
        val selected = showingPicker.value as DeviceList;
        composer.startReplaceableGroup(-616084790)
        // The selection callback is rebuilt only when showingPicker changes or nothing is
        // remembered yet, so other recompositions reuse the same DeviceSelectionUpdater.
        val pickerChanged = composer.changed(showingPicker)
        var onSelectionChanged = composer.rememberedValue()
        if (pickerChanged || onSelectionChanged === Composer.Empty) {
            onSelectionChanged = DeviceSelectionUpdater(showingPicker, 1)
            composer.updateRememberedValue(onSelectionChanged)
        }
        composer.endReplaceableGroup()
        AdminLockComposables.ContentColumn(modifier, adminLockDevices, selected, onSelectionChanged as (Any?, Any?) -> Any?, head, confirmAction, composer, 0);
        modifier = Modifier.fillMaxWidth();
        val buttonText = stringResource(2131886196, composer, 0)
        // The button's enabled flag is read from isAlarmOverlayVisible on each composition.
        val enabled = isAlarmOverlayVisible.value
        // The click action is a DeferredAction of kind 15 over the callbacks, the locked ids and
        // showingPicker.
        UiButtonPrimary(
            modifier,
            DeferredAction(callbacks, lockedIds, showingPicker, 15),
            enabled,
            null,
            null,
            buttonText,
            null,
            composer,
            6,
            88
        );
        androidx.compose.foundation.layout.a_2.z(composer)
    }
}
