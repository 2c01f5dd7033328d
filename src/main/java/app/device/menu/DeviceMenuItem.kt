package app.device.menu

/** An entry of a device's or group's menu, with the tooltip that explains it. */
abstract class DeviceMenuItem {
    abstract val enabled: Boolean

    abstract val tooltipTitle: Int

    abstract val tooltipSubtitle: Int
}
