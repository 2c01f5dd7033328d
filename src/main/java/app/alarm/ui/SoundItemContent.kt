/*
 * Replays one sound-item call. Each invoke passes every stored value, the composer it receives,
 * and both stored change-flag words after updateChangedFlags to d.a, so every run uses the same
 * captured arguments.
 */
package app.alarm.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.audio4.ItemList
import app.device.DispatchingReference
import app.quiet.jobs.DispatchLambda
import kotlin.jvm.functions.Function2

internal class SoundItemContent(
    private val name: String,
    private val level: Int,
    private val colorIndex: Int,
    private val subtitle: String?,
    private val sound: String,
    private val repeat: ItemList,
    private val snoozeMinutes: Int,
    private val volume: Int,
    private val vibrate: Boolean,
    private val titleStyle: DispatchLambda,
    private val hourLabelStyle: DispatchingReference,
    private val minuteLabelStyle: DispatchLambda,
    private val dayLabelStyle: DispatchLambda,
    private val dayStyle: DispatchLambda,
    private val extraStyle: DispatchLambda,
    private val onPreview: DispatchingReference,
    private val changedFlagsA: Int,
    private val changedFlagsB: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Only the first word is OR-ed with 1 before adjusting; for a changedFlagsA of 4, the
        // value adjusted is 5. The second word is adjusted as stored.
        val updatedFlagsA = updateChangedFlags(changedFlagsA or 1)
        val updatedFlagsB = updateChangedFlags(changedFlagsB)
        com.bumptech.glide.d.a(
            name,
            level,
            colorIndex,
            subtitle,
            sound,
            repeat,
            snoozeMinutes,
            volume,
            vibrate,
            titleStyle,
            hourLabelStyle,
            minuteLabelStyle,
            dayLabelStyle,
            dayStyle,
            extraStyle,
            onPreview,
            composer,
            updatedFlagsA,
            updatedFlagsB,
        )
    }
}
