/*
 * Menu entry for restarting a device, holding its id, name and enabled flag; the tooltip points at
 * the reboot string resources.
 */
package app.device.menu

import com.ui.unifi.play.R

class Restart(val deviceId: String, val deviceName: String, override val enabled: Boolean) :DeviceMenuItem() {

    override val tooltipTitle: Int = R.string.CategoryDeviceMenu_Button_Reboot_Tooltip_Title

    override val tooltipSubtitle: Int = R.string.CategoryDeviceMenu_Button_Reboot_Tooltip_Subtitle

    /**
     * Two restart entries are equal only when id, name and enabled all match; the tooltip ids are
     * fixed by the class and never differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Restart) return false
        if (deviceId != other.deviceId) return false
        if (deviceName != other.deviceName) return false
        if (enabled != other.enabled) return false
        if (tooltipTitle != other.tooltipTitle) return false
        return tooltipSubtitle == other.tooltipSubtitle
    }

    /**
     * Uses the same 31-based fold as the other menu items, so entries that are equal always
     * produce the same hash.
     */
    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + deviceName.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + tooltipTitle.hashCode()
        return 31 * result + tooltipSubtitle.hashCode()
    }

    override fun toString(): String =
        "Restart(deviceId=$deviceId, deviceName=$deviceName, enabled=$enabled, tooltipTitle=$tooltipTitle, tooltipSubtitle=$tooltipSubtitle)"

}
