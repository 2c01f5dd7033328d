/*
 * Ids to lock or unpair on edit, plus an optional host id.
 */
package app.group.ops

data class EditGroupConfirmation(
    val devicesToLock: Set<String> = setOf(),
    val hostDeviceToUnpair: String?,
    val devicesToUnpair: Set<String> = setOf(),
)
