package admin

import app.adminlock2.AdminLockDevice

/**
 * Groups admin-lock devices by the group they belong to; devices outside any group are left out.
 */
object DeviceGroups {
    fun byGroupId(devices: Iterable<AdminLockDevice>): Map<String, List<AdminLockDevice>> =
        devices.filter { it.group != null }.groupBy { it.group!!.id }
}
