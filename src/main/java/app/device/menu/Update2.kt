/*
 * Menu entry for updating a device, carrying its id, its name, its current and latest version
 * strings, an in-progress flag and the enabled flag. A fixed updateAvailable value of true appears
 * only in hashCode and toString. It is neither a property nor part of equals.
 */
package app.device.menu

import com.ui.unifi.play.R

class Update2(val deviceId: String, val deviceName: String, val currentVersion: String, val latestVersion: String, val isUpdating: Boolean, override val enabled: Boolean)
    :DeviceMenuItem() {

    override val tooltipTitle: Int = R.string.CategoryDeviceMenu_Button_Update_Tooltip_Title

    override val tooltipSubtitle: Int = R.string.CategoryDeviceMenu_Button_Update_Tooltip_Subtitle

    /**
     * Version strings are compared as plain text, so the same version written differently counts
     * as a different entry. A change in isUpdating also makes the entry unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Update2) return false
        if (deviceId != other.deviceId) return false
        if (deviceName != other.deviceName) return false
        if (currentVersion != other.currentVersion) return false
        if (latestVersion != other.latestVersion) return false
        if (isUpdating != other.isUpdating) return false
        if (enabled != other.enabled) return false
        if (tooltipTitle != other.tooltipTitle) return false
        return tooltipSubtitle == other.tooltipSubtitle
    }

    /**
     * The constant true term is identical for every Update2, so leaving it out of equals still
     * keeps equal entries hashing equally.
     */
    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + deviceName.hashCode()
        result = 31 * result + currentVersion.hashCode()
        result = 31 * result + latestVersion.hashCode()
        result = 31 * result + isUpdating.hashCode()
        // updateAvailable is always true for this item
        result = 31 * result + true.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + tooltipTitle.hashCode()
        return 31 * result + tooltipSubtitle.hashCode()
    }

    override fun toString(): String =
        "Update(deviceId=$deviceId, deviceName=$deviceName, currentVersion=$currentVersion, latestVersion=$latestVersion, isUpdating=$isUpdating, updateAvailable=true, enabled=$enabled, tooltipTitle=$tooltipTitle, tooltipSubtitle=$tooltipSubtitle)"

}
