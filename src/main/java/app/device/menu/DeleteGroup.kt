/*
 * Menu entry for deleting a group, built from a group id and an optional name. It is always
 * enabled and has fixed tooltip string ids. Hand-written equals, hashCode and toString cover all
 * of these properties.
 */
package app.device.menu

import com.ui.unifi.play.R

class DeleteGroup(val groupId: String, val groupName: String?):DeviceMenuItem() {

    override val enabled: Boolean = true

    override val tooltipTitle: Int = R.string.CategoryDeviceMenu_Button_DeleteGroup_Tooltip_Title

    override val tooltipSubtitle: Int = R.string.CategoryDeviceMenu_Button_DeleteGroup_Tooltip_Subtitle

    /**
     * The tooltip ids are class constants, so two entries match exactly when groupId and groupName
     * match; a null groupName equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteGroup) return false
        if (groupId != other.groupId) return false
        if (groupName != other.groupName) return false
        if (enabled != other.enabled) return false
        if (tooltipTitle != other.tooltipTitle) return false
        return tooltipSubtitle == other.tooltipSubtitle
    }

    override fun hashCode(): Int {
        var result = groupId.hashCode()
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + enabled.hashCode()
        result = 31 * result + tooltipTitle.hashCode()
        return 31 * result + tooltipSubtitle.hashCode()
    }

    override fun toString(): String =
        "DeleteGroup(groupId=$groupId, groupName=$groupName, enabled=$enabled, tooltipTitle=$tooltipTitle, tooltipSubtitle=$tooltipSubtitle)"

}
