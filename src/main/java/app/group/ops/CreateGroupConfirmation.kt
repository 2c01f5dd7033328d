/*
 * Device ids that group creation asks to lock and unpair; both default empty.
 */
package app.group.ops

data class CreateGroupConfirmation(
    val devicesToLock: Set<String> = setOf(),
    val devicesToUnpair: Set<String> = setOf(),
)
