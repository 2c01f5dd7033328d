/*
 * Holds no state of its own: every control shows the values passed in and reports changes only
 * through the given handlers.
 */
package app.torvetor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.alarm.settings.ActionDispatcher
import app.brightness.BrightnessSlider
import app.brightness.ColorSlider
import app.device.DispatchingReference
import app.nav.graph.PermissionDialogAction
import app.ui.columns.UiColumnWithDividers
import app.ui.settings.UiSettingsToggleItem

/**
 * 信息区段内容：带分隔线的列中依次放置两个开关、两个滑块和一个颜色滑块。
 * 第一个开关的状态同时决定其余各项是否可用。
 */
@Composable
fun ColumnScope.InfoSectionLambda(
    label: Boolean,
    options: ActionDispatcher,
    checked: PermissionDialogAction,
    action: Boolean,
    extras: NavigationCallbacks,
    count: PermissionDialogAction,
    onClick: Int,
    onLongClick: DispatchingReference,
    seed: Int,
    onSeedChange: DispatchingReference,
    onChange: Long,
    enabled: DispatchingReference,
) {
    UiColumnWithDividers {
        // Labels are resolved from numeric resource ids on each composition. The first toggle's
        // checked value is the Boolean `label`, and that same value is the `enabled` flag of every
        // later control.
        val iconRes = stringResource(2131886704)
        UiSettingsToggleItem(
            label = iconRes,
            checked = label,
            onCheckedChange = options,
            onClick = checked,
        )

        // The second toggle is checked from `action` and greys out whenever `label` is false.
        val toggleLabel = stringResource(2131886685)
        UiSettingsToggleItem(
            label = toggleLabel,
            checked = action,
            onCheckedChange = extras,
            onClick = count,
            enabled = label,
        )

        // Seeded from the Int `onClick` and limited to 1f..100f. Changes are reported through
        // `onLongClick`.
        val title = stringResource(2131886437)
        BrightnessSlider(
            label = title,
            enabled = label,
            seed = onClick,
            range = 1f..100f,
            onChange = onLongClick,
        )

        // No range is given here, so this slider uses whatever default BrightnessSlider has.
        val sliderLabel = stringResource(2131886435)
        BrightnessSlider(
            label = sliderLabel,
            enabled = label,
            seed = seed,
            onChange = onSeedChange,
        )

        // The colour seed is the Long `onChange`, and changes go to the `enabled` handler.
        val ledColor = stringResource(2131886676)
        ColorSlider(
            label = ledColor,
            seed = onChange,
            enabled = label,
            onChange = enabled,
        )
    }
}
