/*
 * Holds the immutable state of the home screen. Every field has a default, so HomeScreenUiState()
 * describes an empty title on the all-devices tab with no user, no consoles and no notifications.
 */
package app.ui.home

import app.audio4.ItemList
import kotlinx.collections.immutable.persistentListOf
import landing.ConsoleTitle
import com.ui.unifi.play.ucore.data.HomeTab

data class HomeScreenUiState(
    val user: ConsoleTitle? = null,
    val title: String = "",
    val isDirectAccess: Boolean = false,
    val selectedTab: HomeTab = HomeTab.ALL_DEVICES,
    val consoles: List<ConsoleTitle>? = null,
    val consoleNameOrSpaceName: String? = null,
    val isInCacheState: Boolean = false,
    val notifications: ItemList<Any> = persistentListOf(),
)
