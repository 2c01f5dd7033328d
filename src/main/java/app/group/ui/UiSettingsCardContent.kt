/*
 * Defines the hint card body used when no device is outside a group: an info icon tinted with the
 * theme's brand base accent and the need_at_least_2_devices text.
 */
package app.group.ui

import androidx.compose.runtime.Composable
import app.ui.columns.UiColumnWithDividersScope as ColumnScope2
import app.ui.settings.SettingsDefaultText
import app.ui.settings.UiSettingsNotification
import content.description.ResStringWithParams
import content.description.Tint
import ui.icons.IconSet
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R

private const val INFO_COLOR = "blue"

/**
 * A composable lambda value, so callers pass it as content instead of calling a function.
 */
val UiSettingsCardContent: @Composable () -> Unit = {
	UiSettingsNotification(
		icon = IconSet.infoTwoToned.copyWith(
			Tint(INFO_COLOR) { UiTheme.colors.accents.brand.base }
		),
		text = SettingsDefaultText(
			ResStringWithParams(
				R.string.need_at_least_2_devices
			),
			null
		)
	)
}
