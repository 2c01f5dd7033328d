/*
 * Menu entry for locating a device, tracking whether a locate is in progress and whether the entry
 * is enabled.
 */
package app.device.menu

import com.ui.unifi.play.R

class Locate(val deviceId: String, val isLocating: Boolean, override val enabled: Boolean) :DeviceMenuItem() {

    override val tooltipTitle: Int = R.string.CategoryDeviceMenu_Button_Locate_Tooltip_Title

    override val tooltipSubtitle: Int = R.string.CategoryDeviceMenu_Button_Locate_Tooltip_Subtitle

    /**
     * isLocating is compared, so an entry whose locate state flips counts as a different item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Locate) return false
        if (deviceId != other.deviceId) return false
        if (isLocating != other.isLocating) return false
        if (enabled != other.enabled) return false
        if (tooltipTitle != other.tooltipTitle) return false
        return tooltipSubtitle == other.tooltipSubtitle
    }

    /**
     * The constant true term below is the same for every Locate, so equals never needs to check
     * it, and equal entries still hash equally.
     */
    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        // isDisplay is always true for this item
        result = 31 * result + true.hashCode()
        result = 31 * result + isLocating.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + tooltipTitle.hashCode()
        return 31 * result + tooltipSubtitle.hashCode()
    }

    override fun toString(): String =
        "Locate(deviceId=$deviceId, isDisplay=true, isLocating=$isLocating, enabled=$enabled, tooltipTitle=$tooltipTitle, tooltipSubtitle=$tooltipSubtitle)"

}
