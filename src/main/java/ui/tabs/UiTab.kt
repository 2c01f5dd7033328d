/*
 * Describes one tab: a numeric id, a selected flag, and an optional title, icon, automation id and
 * icon content description.
 */
package ui.tabs

import com.ui.core.ui.common.CommonIcon
import content.description.CommonString

data class UiTab(
    val id: Int,
    val title: CommonString?,
    val icon: CommonIcon? = null,
    val selected: Boolean,
    val testAutomationId: String? = null,
    val iconContentDescription: String? = null,
)
