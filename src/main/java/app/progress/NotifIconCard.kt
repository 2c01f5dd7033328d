/*
 * Draws one settings notification row, which GroupsListContent uses as its header. The row has an
 * info icon tinted with the theme's secondary icon color, the no-groups-found string and no title.
 */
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
    operator fun invoke() {
        UiSettingsNotification(
            icon = IconSet.infoTwoToned.copyWith(Tint("notif_icon") { com.ui.core.ui.theme.UiTheme.colors.icon.secondary }),
            text = SettingsDefaultText(text = ResStringWithParams(R.string.no_groups_found), title = null)
        )
    }
}
