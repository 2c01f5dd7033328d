package app.group.ui

import androidx.compose.runtime.Composable
import app.ui.columns.UiColumnWithDividersScope as ColumnScope2
import app.ui.settings.SettingsDefaultText
import app.ui.settings.UiSettingsNotification
import content.description.ResStringWithParams
import content.description.Tint
import ui.icons.IconSet

private const val INFO_COLOR = "blue"

/**
 * Hint card that ScaffoldContent shows in place of the name field when every device already has a
 * groupId.
 */
val UiSettingsCardContent: @Composable ColumnScope2.() -> Unit = {
	UiSettingsNotification(
		iconSupplier = IconSet.infoTwoToned.withTint(
			iconTint = Tint(INFO_COLOR, InfoTint.style)
		),
		title = SettingsDefaultText(
			ResStringWithParams(
				R.string.need_at_least_2_devices
			),
			null
		)
	)
}
