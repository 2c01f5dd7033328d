package alarm.select

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import ui.component.list.UiContentCardKt
import app.ui.screens.RouteLambda
import app.ui.screens.withContentPadding

class WindowInsetScaffold(val uiState: AlarmDurationsUiState, val onEvent: RouteLambda) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(a: ColumnScope, p2: Composer, p3: Int) {
        // Skips when the masked flags equal 16 and the composer allows skipping; otherwise the
        // column and card are emitted again.
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val companion = Modifier
            val modifier = companion.withContentPadding()
            p2.startReplaceableGroup(-483455358)
            val top = Arrangement.Top
            // Children are stacked from the top with no extra spacing.
            val policy = androidx.compose.foundation.layout.a_2.m(Alignment, top, p2, 0, -1323940314)
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(p2, 0)
            val currentCompositionLocalMap = p2.currentCompositionLocalMap
            val companion1 = ComposeUiNode.Companion
            val constructor = companion1.Constructor
            val materializer = LayoutKt.modifierMaterializerOf(modifier)
            // Without an applier no layout node can be created, so invalidApplier fails here
            // first.
            if (p2.applier == null) {
                ComposablesKt.invalidApplier()
            }
            p2.startReusableNode()
            // A node is created on first insertion; on later passes the existing node is reused.
            if (p2.inserting) {
                p2.createNode(constructor)
            } else {
                p2.useNode()
            }
            val composer1 = Updater.`constructor-impl`(p2)
            val setCompositeKeyHash = androidx.collection.a_2.i(companion1, composer1, policy, composer1, currentCompositionLocalMap)
            // The key hash is written only on insertion or when the stored value differs from the
            // current one.
            if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
                androidx.collection.a_2.x(currentCompositeKeyHash, composer1, currentCompositeKeyHash, setCompositeKeyHash)
            }
            androidx.collection.a_2.w(0, materializer, SkippableUpdater.`box-impl`(SkippableUpdater.`constructor-impl`(p2)), p2, 2058660585)
            val fillMaxWidth = companion.fillMaxWidth()
            val onEvent = this.onEvent
            val uiState = this.uiState
            // The card fills the width, and its content is the ColumnContent with caseId 1, so the
            // duration rows appear inside a column with dividers.
            UiContentCardKt.UiContentCard(100663302, 254, p2,
                ComposableLambdaKt.composableLambda(p2, 1079254136, true, ColumnContent(uiState, onEvent, 1)), fillMaxWidth, null,
                null, null, null, null, null, null)
            androidx.compose.foundation.layout.a_2.z(p2)
        }
    }
}
