/*
 * Lists the fixed failure reasons of group creation as singleton exceptions. Callers can carry
 * them in a Result and match each one by identity.
 */
package com.ui.unifi.play.domain.group

sealed class GroupCreationError : RuntimeException() {

    object NoDevices : GroupCreationError()

    object NoHostDevice : GroupCreationError()

    object EmptyGroupName : GroupCreationError()

    object DuplicatedGroupName : GroupCreationError()

    object GroupSizeLimitReached : GroupCreationError()

    object Unknown : GroupCreationError()
}
