package app.progress

import androidx.compose.runtime.Composable
import app.ui.columns.UiColumnWithDividersScope as ColumnScope2
import ui.icons.IconSet
import content.description.ResStringWithParams
import content.description.Tint
import app.ui.settings.SettingsDefaultText
import app.ui.settings.UiSettingsNotification
import com.ui.unifi.play.R

object NotifIconCard {
    @Composable
    operator fun ColumnScope2.invoke() {
        // The text comes from the no_groups_found string with no format arguments.
        UiSettingsNotification(
            icon = IconSet.infoTwoToned.tinted(Tint("notif_icon", ColorToken.iconColor)),
            text = SettingsDefaultText(value = ResStringWithParams(R.string.no_groups_found), argOrMap = null)
        )
    }
}
