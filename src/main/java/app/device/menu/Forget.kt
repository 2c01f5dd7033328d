/*
 * Menu entry for forgetting a device, holding its id, its name, the isInGroupPairedWithSoundtrack
 * flag and an enabled flag, with fixed tooltip string ids. Equality, hashing and toString are
 * written out by hand over all of them.
 */
package app.device.menu

import com.ui.unifi.play.R

class Forget(
    val deviceId: String,
    val deviceName: String,
    val isInGroupPairedWithSoundtrack: Boolean,
    override val enabled: Boolean)
    :DeviceMenuItem() {

    override val tooltipTitle: Int = R.string.CategoryDeviceMenu_Button_Forget_Tooltip_Title

    override val tooltipSubtitle: Int = R.string.CategoryDeviceMenu_Button_Forget_Tooltip_Subtitle

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Forget) return false
        if (deviceId != other.deviceId) return false
        if (deviceName != other.deviceName) return false
        if (isInGroupPairedWithSoundtrack != other.isInGroupPairedWithSoundtrack) return false
        if (enabled != other.enabled) return false
        if (tooltipTitle != other.tooltipTitle) return false
        return tooltipSubtitle == other.tooltipSubtitle
    }

    /**
     * Folds each property in equals order with the factor 31. For two fields a and b, the result
     * is 31 * a.hashCode() + b.hashCode(). Because hashCode reads the same properties that equals
     * compares, any two equal entries get the same hash.
     */
    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + deviceName.hashCode()
        result = 31 * result + isInGroupPairedWithSoundtrack.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + tooltipTitle.hashCode()
        return 31 * result + tooltipSubtitle.hashCode()
    }

    override fun toString(): String =
        "Forget(deviceId=$deviceId, deviceName=$deviceName, isInGroupPairedWithSoundtrack=$isInGroupPairedWithSoundtrack, enabled=$enabled, tooltipTitle=$tooltipTitle, tooltipSubtitle=$tooltipSubtitle)"
}
