/*
 * Builds the body of a settings card in one of two modes chosen by kind. Any non-zero kind places
 * a column with dividers around a new copy of this object whose kind is 0. Kind 0 emits the real
 * rows: a switch, two sliders, a colour row and, when enabled is true, a note label with an inline
 * notification icon. Every other constructor value passes unchanged into the copy, so both levels
 * share the same callbacks and values.
 */
package app.audio3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.res.StringResources_androidKt
import app.common.ClickAction
import app.controls.ColorSettingRow
import app.controls.SliderSettingRow
import app.labels.LabelContent
import app.labels.SettingsLabelContent
import app.layout.UiColumnWithDividers
import app.rows.SwitchSettingRow
import com.ui.core.ui.common.data.InlineIcon
import content.description.ResStringWithParams

class ContentCardContent(
    val titleRes: Int,
    val valueRes: Int,
    val kind: Int,
    val colorValue: Long,
    val onChange: (Boolean) -> Unit,
    val valueContent: Function2<Any?, Any?, Unit>,
    val toggleContent: Function2<Any?, Any?, Unit>,
    val extraContent: Function2<Any?, Any?, Unit>,
    val onClick: Function0<Unit>,
    val enabled: Boolean,
    val checked: Boolean,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(o1: Any?, o2: Any?, o3: Any?) {
        // Kind 0 reads only the composer from o2. It ignores o1 and o3 and performs no skip check
        // of its own.
        if (kind == 0) {
            val composer = o2 as Composer
            val switchLabel = StringResources_androidKt.stringResource(2131886685, composer, 0)
            // Every row receives the negation of enabled. When enabled is true, the rows get false
            // and the note further down is added.
            val controlsEnabled = !enabled
            SwitchSettingRow(
                null,
                null,
                switchLabel,
                null,
                checked,
                onChange,
                onClick,
                controlsEnabled,
                null,
                composer,
                0,
            )
            val sliderLabel = StringResources_androidKt.stringResource(2131886437, composer, 0)
            // Only the first slider gets an explicit range of 1 to 100. The second slider passes
            // null in that position.
            val range = 1.0f..100.0f
            SliderSettingRow(null, sliderLabel, controlsEnabled, titleRes, range, valueContent, composer, 0, 1)
            val secondSliderLabel = StringResources_androidKt.stringResource(2131886435, composer, 0)
            SliderSettingRow(null, secondSliderLabel, controlsEnabled, valueRes, null, toggleContent, composer, 0, 17)
            val colorLabel = StringResources_androidKt.stringResource(2131886436, composer, 0)
            // The colour row receives colorValue as a Long, together with the same negated enabled
            // flag as the sliders.
            ColorSettingRow(
                null,
                colorLabel,
                colorValue,
                controlsEnabled,
                false,
                false,
                null,
                extraContent,
                composer,
                0,
                0x71,
            )
            // The note appears in exactly the case where the rows above received false.
            if (enabled) {
                val note = LabelContent(
                    ResStringWithParams(2131886438),
                    null,
                )
                SettingsLabelContent(
                    null,
                    ClickAction.NOTE.withInlineIcon(InlineIcon("notif_icon", DeviceDetailLambdas.notificationIcon)),
                    note,
                    null,
                    composer,
                    0,
                    9,
                )
            }
        } else {
            val composer = o2 as Composer
            // Non-zero kinds take their changed flags from o3. The cast fails if o3 is not a
            // Number.
            val intValue = (o3 as Number).toInt()
            if ((intValue and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The inner lambda is a fresh instance with kind 0, so the nesting stops after one
                // level. composableLambda stores it under a fixed key with tracking on, which
                // keeps it the same across recompositions.
                UiColumnWithDividers(
                    null,
                    null,
                    ComposableLambdaKt.composableLambda(
                        composer,
                        745859681,
                        true,
                        ContentCardContent(
                            titleRes,
                            valueRes,
                            0,
                            colorValue,
                            onChange,
                            valueContent,
                            toggleContent,
                            extraContent,
                            onClick,
                            enabled,
                            checked,
                        ),
                    ),
                    composer,
                    384,
                    3,
                )
            }
        }
    }
}
