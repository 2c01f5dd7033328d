@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.audio3

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import app.nav.graph.LocalDialogController
import app.nav.graph.NavEventHandler
import app.nav.graph.PermissionDialogAction
import app.player.ui.AlarmDialogController
import app.ui.back.onBackPressHandler
import app.ui.scaffold.WindowInsetHandlingScaffold
import app.ui.screens.withContentPadding
import ui.component.list.UiContentCard
import com.ui.unifi.play.ucore.data.AudioSource

/**
 * A Column holding the source card as its only child.
 */
object AudioSourceComposables {
    // Column holding the source card as its only child.
    fun ShowAudioSourceCard(
        source: AudioSource?,
        navHandler: NavEventHandler?,
        onSourceInfo: DialogActionHandler?,
        composer: Composer,
        flags: Int,
    ) {
        var flag = flags
        val restart = composer.startRestartGroup(1742550428)
        // When the caller gave no info for source, it is compared here: 4 marks changed, 2 marks
        // unchanged. navHandler and onSourceInfo use the next 3-bit slots (0x20/0x10, 0x100/0x80).
        if ((flag and 0xE) == 0) {
            if (restart.changed(source)) {
                flag = flag or 4
            } else {
                flag = flag or 2
            }
        }
        if ((flag and 0x70) == 0) {
            flag = if (restart.changedInstance(navHandler)) {
                flag or 0x20
            } else {
                flag or 0x10
            }
        }
        if ((flag and 0x380) == 0) {
            flag = if (restart.changedInstance(onSourceInfo)) {
                flag or 0x100
            } else {
                flag or 0x80
            }
        }
        // Example: all three unchanged gives 0x2|0x10|0x80 = 0x92. Then, with bit 0 (force) clear
        // and skipping allowed, the whole body is skipped.
        if ((flag and 0x2DB) == 0x92 && restart.skipping) {
            restart.skipToGroupEnd()
        } else {
            val modifier = Modifier.withContentPadding()
            restart.startReplaceableGroup(-483455358)
            val top = Arrangement.Top
            val policy = androidx.compose.foundation.layout.a_2.m(Alignment.Companion, top, restart, 0, -1323940314)
            val currentCompositeKeyHash = restart.compoundKeyHash
            val currentCompositionLocalMap = restart.currentCompositionLocalMap
            val companion = ComposeUiNode.Companion
            val constructor = companion.Constructor
            val materializer = modifierMaterializerOf(modifier)
            if (restart.applier !is Applier<*>) {
                invalidApplier()
            }
            restart.startReusableNode()
            // The layout node is created on first insertion and reused on later recompositions.
            if (restart.inserting) {
                restart.createNode(constructor)
            } else {
                restart.useNode()
            }
            val updater = Updater<ComposeUiNode>(restart).composer
            val setCompositeKeyHash = androidx.collection.a_2.i(
                companion, updater, policy, updater, currentCompositionLocalMap
            )
            // Runs only on first insertion or when the remembered value no longer equals the
            // current compound key hash.
            if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
                androidx.collection.a_2.x(currentCompositeKeyHash, updater, currentCompositeKeyHash, setCompositeKeyHash)
            }
            androidx.collection.a_2.w(0, materializer, SkippableUpdater<ComposeUiNode>(restart), restart, 2058660585)
            val columnScope = ColumnScopeInstance
            // The card content is SettingsCardContent-style dispatch via AudioSourceCardContent
            // case 1, with the same source, navHandler and onSourceInfo.
            UiContentCard(
                100663296, 255, restart,
                composableLambda(restart, 857289076, true, AudioSourceCardContent(source, navHandler, onSourceInfo, 1)),
                null, null, null, null, null, null, null, null,
            )
            androidx.compose.foundation.layout.a_2.z(restart)
        }
        // A non-null scope means this call can be restarted. Its lambda re-invokes with bit 0 set
        // so the restarted call is not skipped.
        val endRestartGroup = restart.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { recomposer: Composer, _: Int ->
                ShowAudioSourceCard(source, navHandler, onSourceInfo, recomposer, updateChangedFlags(flags or 1))
            }
        }
    }

    @OptIn(InternalComposeApi::class)
    fun AudioSourceScreen(source: AudioSource, navHandler: NavEventHandler?, composer: Composer, flags: Int) {
        var flag = flags
        val restart = composer.startRestartGroup(946195688)
        if ((flag and 0xE) == 0) {
            if (restart.changed(source)) {
                flag = flag or 0x4
            } else {
                flag = flag or 0x2
            }
        }
        if ((flag and 0x70) == 0) {
            if (restart.changedInstance(navHandler)) {
                flag = flag or 0x20
            } else {
                flag = flag or 0x10
            }
        }
        // Example: source unchanged (0x2) and navHandler unchanged (0x10) give 0x12, which permits
        // skipping.
        if ((flag and 0x5B) == 0x12 && restart.skipping) {
            restart.skipToGroupEnd()
        } else {
            val context = restart.consume(LocalContext)
            val dialogController = restart.consume(LocalDialogController)
            restart.startReplaceableGroup(1427819973)
            // The back action is rebuilt when the flags say source changed (4) or navHandler
            // changed (32), or when nothing is remembered yet.
            val invalid = ((flag and 0xE) == 4) or ((flag and 0x70) == 32)
            var rememberedAction = restart.rememberedValue()
            if (invalid || rememberedAction === Composer.Empty) {
                rememberedAction = AudioSourceAction(navHandler, source, 0)
                restart.updateRememberedValue(rememberedAction)
            }
            val onBack = rememberedAction as () -> Unit
            restart.endReplaceableGroup()
            onBackPressHandler(null, onBack, restart, 0)
            // The content lambda is SettingsCardContent case 0, which expects exactly this order:
            // source, navHandler, dialogController, context.
            WindowInsetHandlingScaffold(
                null,
                composableLambda(restart, -1358397180, true, AudioSourceTopBar(navHandler, source)),
                null,
                0L,
                composableLambda(
                    restart, 2109278673, true,
                    SettingsCardContent(source, navHandler, dialogController, context, 0)
                ),
                restart, 24624, 13,
            )
        }
        val endRestartGroup = restart.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { recomposer: Composer, _: Int ->
                AudioSourceScreen(source, navHandler, recomposer, updateChangedFlags(flags or 0x1))
            }
        }
    }

    /**
     * The tooltip's action is built from the same controller and context the tooltip is shown
     * with.
     */
    fun showSourceInfo(dialogController: AlarmDialogController, context: Context) {
        dialogController.showTooltip(
            2131886375, 2131886374, 2131820549, context.getString(2131886959),
            PermissionDialogAction(dialogController, context, 1)
        )
    }
}
