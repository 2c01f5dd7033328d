package alarm.select

import alarm.actions.AlarmActionsKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import app.collections.ImmutableCollections
import app.device.DispatchingReference
import app.torvetor.NavigationCallbacks
import app.ui.screens.withContentPadding
import app.quiet.jobs.DispatchLambda

class AlarmContent(val uiState: AlarmSettingUiState, val onBack: Function0<Unit>?, val onConfirm: Function0<Unit>?, val onSetTime: DispatchingReference, val onSetVolume: DispatchingReference, val onNameChange: NavigationCallbacks, val onDaysChange: NavigationCallbacks, val onSoundChange: NavigationCallbacks, val onTimeChange: NavigationCallbacks, val onDurationChange: NavigationCallbacks) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(a: PaddingValues, p2: Composer, p3: Int) {
        // Skips recomposition when the masked flags equal 16 and the composer allows skipping; any
        // other flag value re-emits the whole column.
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val companion = Modifier
            val modifier = companion.fillMaxSize().withContentPadding()
            // Column with 16 dp spacing between its children
            val vertical = androidx.compose.foundation.layout.a_2.g(16, Arrangement, p2, -483455358)
            val policy = androidx.compose.foundation.layout.a_2.D(Alignment, vertical, p2, 6, -1323940314)
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(p2, 0)
            val currentCompositionLocalMap = p2.currentCompositionLocalMap
            val companion1 = ComposeUiNode.Companion
            val constructor = companion1.Constructor
            val materializer = LayoutKt.modifierMaterializerOf(modifier)
            // A composer without an applier cannot hold layout nodes, so invalidApplier fails here
            // before any node is touched.
            if (p2.applier == null) {
                ComposablesKt.invalidApplier()
            }
            p2.startReusableNode()
            // A new node is built only the first time this column enters the composition; later
            // passes reuse the existing node.
            if (p2.inserting) {
                p2.createNode(constructor)
            } else {
                p2.useNode()
            }
            val composer1 = Updater.`constructor-impl`(p2)
            val setCompositeKeyHash = androidx.collection.a_2.i(companion1, composer1, policy, composer1, currentCompositionLocalMap)
            // The composite key hash is written on insertion or when it differs from the stored
            // value, so unchanged recompositions skip the write.
            if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
                androidx.collection.a_2.x(currentCompositeKeyHash, composer1, currentCompositeKeyHash, setCompositeKeyHash)
            }
            androidx.collection.a_2.w(0, materializer, SkippableUpdater.`box-impl`(SkippableUpdater.`constructor-impl`(p2)), p2, 2058660585)
            p2.startReplaceableGroup(-897589655)
            val uiState = this.uiState
            val alarm = uiState.alarm
            val device = alarm.device
            // title is null when no device is assigned to the alarm.
            val title = device?.name
            val sounds = ImmutableCollections.toImmutableList(alarm.sound)
            // Fields stay read-only while a test alarm is running.
            val isEditingEnabled = !uiState.isTestingAlarm
            // Each click callback captures the alarm of this composition, so it reports the alarm
            // that was on screen when the callback was built.
            val onNameClick = DispatchLambda(24, onNameChange, alarm)
            val onDaysClick = DispatchLambda(25, onDaysChange, alarm)
            val onSoundClick = DispatchLambda(26, onSoundChange, alarm)
            val onTimeClick = DispatchLambda(27, onTimeChange, alarm)
            val onDurationClick = DispatchLambda(28, onDurationChange, alarm)
            val onSetVolume = this.onSetVolume
            val onSetTime = this.onSetTime
            com.bumptech.glide.d.a(alarm.name, alarm.hour, alarm.minute, title, alarm.volume, sounds, alarm.days, alarm.duration, isEditingEnabled, onNameClick, onSetTime, onDaysClick, onSoundClick, onTimeClick, onDurationClick, onSetVolume, p2, 0, 0)
            p2.endReplaceableGroup()
            // onBack and onConfirm hold whatever the caller passes in those slots; rememberTitle2
            // passes the test toggle and the delete action.
            AlarmActionsKt.AlarmActions(null, uiState.isTestingAlarm, onBack, onConfirm, p2, 0)
            androidx.compose.foundation.layout.a_2.z(p2)
        }
    }
}
