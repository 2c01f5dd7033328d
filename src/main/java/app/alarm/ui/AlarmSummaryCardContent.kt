/*
 * Draws an alarm summary card as column content, in a fixed order: a title row, a subtitle row or
 * placeholder, a time item, repeat text from timeState, a value row, a count row and a volume
 * item. Every row gets the card's enabled flag plus its own style or callback from the
 * constructor. Branches sit in keyed replaceable groups, and the time handler lives in the
 * composer's remembered slot. Each start therefore needs its matching end within one invoke.
 */
package app.alarm.ui

import alarm.select.ClickHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.audio4.ItemList
import app.device.DispatchingReference
import app.quiet.jobs.DispatchLambda
import com.ui.core.ui.theme.UiTheme
import app.ui.screens.VolumeSettingItem
import app.ui.settings.UiSettingsTextValue
import app.ui.settings.titlePrefix
import app.ui.style.ItemsDomain

internal class AlarmSummaryCardContent(
    private val title: String,
    private val enabled: Boolean,
    private val titleStyle: DispatchLambda,
    private val subtitle: String?,
    private val subtitleStyle: DispatchLambda,
    private val hour: Int,
    private val minute: Int,
    private val callback: DispatchingReference,
    private val timeState: ItemList,
    private val valueStyle: DispatchLambda,
    private val value: String,
    private val unitStyle: DispatchLambda,
    private val count: Int,
    private val countStyle: DispatchLambda,
    private val iconRes: Int,
    private val onClick: DispatchingReference,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        // Nothing changed since the last composition: skip the card content
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val titleLabel = stringResource(2131886149, composer, 0)
            titlePrefix(null, null, titleLabel, null, title, null, null, enabled, null, null, titleStyle, null, 0.0f, null, composer, 0, 0, 15211)
            // Null and the empty string both take this branch, showing a placeholder in the
            // theme's secondary muted text colour instead of the subtitle.
            if (subtitle.isNullOrEmpty()) {
                // Each branch opens its own keyed group. Switching between an empty and a filled
                // subtitle therefore swaps the group rather than reusing the other branch's slots;
                // a missing endReplaceableGroup would unbalance the composer.
                composer.startReplaceableGroup(-1842838472)
                val subtitleLabel = stringResource(2131886145, composer, 0)
                val placeholder = stringResource(2131886144, composer, 0)
                val hintColor = composer.consume(UiTheme.localTheme).textColors().secondary.muted
                UiSettingsTextValue.UiSettingsTextValueItem(null, subtitleLabel, null, placeholder, hintColor, 0, null, null, null, enabled, null, null, null, subtitleStyle, composer, 0, 0, 7653)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1842461326)
                val subtitleLabel = stringResource(2131886145, composer, 0)
                titlePrefix(null, null, subtitleLabel, null, subtitle, null, null, enabled, null, null, subtitleStyle, null, 0.0f, null, composer, 0, 0, 15211)
                composer.endReplaceableGroup()
            }
            val timeLabel = stringResource(2131886156, composer, 0)
            // Remembered time change handler, recreated when the callback changes
            composer.startReplaceableGroup(356223060)
            val changed = composer.changed(callback)
            var onTimeChange = composer.rememberedValue()
            // Composer.Empty marks a slot never written. The handler is therefore built on first
            // composition and again only when callback compares as changed; otherwise the stored
            // ClickHandler is reused.
            if (changed || onTimeChange === Composer.Empty) {
                onTimeChange = ClickHandler(callback, 1)
                composer.updateRememberedValue(onTimeChange)
            }
            composer.endReplaceableGroup()
            ButtonBlock.TimeItem(null, timeLabel, hour, minute, enabled, null, onTimeChange as Function1<*, *>, composer, 0)
            val repeatTitle = stringResource(2131886152, composer, 0)
            // The repeat text is derived from timeState on each composition rather than stored, so
            // it follows the current ItemList.
            val repeatValue = ItemsDomain.repeatText(timeState, composer)
            titlePrefix(null, null, repeatTitle, null, repeatValue, null, null, enabled, null, null, valueStyle, null, 0.0f, null, composer, 0, 0, 15211)
            val valueLabel = stringResource(2131886155, composer, 0)
            titlePrefix(null, null, valueLabel, null, value, null, null, enabled, null, null, unitStyle, null, 0.0f, null, composer, 0, 0, 15211)
            val countText: String
            // Zero and negative counts both use the fixed string. For a count of 3, the plural
            // resource is picked for quantity 3, with 3 passed as its format argument.
            if (count <= 0) {
                composer.startReplaceableGroup(356240852)
                countText = stringResource(2131886147, composer, 0)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(356243787)
                countText = pluralStringResource(2131755008, count, arrayOf<Any>(count), composer, 512)
                composer.endReplaceableGroup()
            }
            val countLabel = stringResource(2131886146, composer, 0)
            titlePrefix(null, null, countLabel, null, countText, null, null, enabled, null, null, countStyle, null, 0.0f, null, composer, 0, 0, 15211)
            val volumeLabel = stringResource(2131886157, composer, 0)
            VolumeSettingItem(null, false, volumeLabel, iconRes, null, null, null, 0.0f, null, null, onClick, null, composer, 0, 0, 3059)
        }
    }
}
