/*
 * Wraps a set of device ids and returns it unchanged from locks().
 */
package admin

data class UnlockZoneDevices(val deviceIdsToLock: Set<String>) : LockSource {
    override fun locks() = deviceIdsToLock
}
